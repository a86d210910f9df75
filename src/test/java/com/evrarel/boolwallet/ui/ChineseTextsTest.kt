package com.evrarel.boolwallet.ui

import android.content.res.Configuration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.Locale

/** Switching to Chinese reaches every screen: each string of the app's own values has its Chinese in values-zh. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh")
class ChineseTextsTest {

    /** The same in both languages: the app's name, coin pairs, the language names themselves, a count "× n", an amount "≈ n coin". */
    private val sameInBoth = setOf("app_name", "labels_pair_btc", "labels_pair_eth", "labels_pair_trx",
        "me_lang_en", "me_lang_zh", "t537", "t_deng")

    @Test
    fun everyStringHasItsChinese() {
        val app = RuntimeEnvironment.getApplication()
        val zh = app.resources
        val en = app.createConfigurationContext(Configuration(zh.configuration).apply { setLocale(Locale.ENGLISH) }).resources
        val names = File("src/main/res/values").listFiles()!!.flatMap { file ->
            Regex("<string name=\"(\\w+)\"").findAll(file.readText()).map { it.groupValues[1] }.toList()
        }
        val untranslated = (names - sameInBoth).filter { name ->
            val id = zh.getIdentifier(name, "string", app.packageName)
            zh.getString(id) == en.getString(id)
        }
        assertEquals(emptyList<String>(), untranslated)
    }
}
