package com.evrarel.boolwallet.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.evrarel.boolwallet.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every view binding in the build finds each view it names in its layout, with the type it
 * expects. ActRequestFriendBinding looks its edit text up by the raw id 2131296691, which is
 * pinned to ivEx (see README), so it stays unbound.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @After
    fun tearDown() = AppTestSupport.closeAll()

    @Test
    fun everyBindingFindsItsViews() {
        AppTestSupport.begin()
        val inflater = LayoutInflater.from(AppTestSupport.launch(AppCompatActivity::class.java))
        val dirs = javaClass.classLoader!!.getResources("com/evrarel/boolwallet/databinding").toList().map { File(it.toURI()) }
        val bindings = dirs.flatMap { it.list()!!.toList() }.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.distinct()
        assertTrue(bindings.size >= 70)
        val failures = bindings.mapNotNull { name ->
            val cls = Class.forName("com.evrarel.boolwallet.databinding.$name")
            try {
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertEquals(failures.joinToString("\n"), listOf("ActRequestFriendBinding"), failures.map { it.substringBefore(':') })
    }
}
