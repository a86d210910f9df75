package com.evrarel.boolwallet.myui.dialog

/** The dialogs here share the base of ui.dialog (same rootView/dialog/show/dismiss/setScaleWidth). */
typealias BaseDialog = com.evrarel.boolwallet.ui.dialog.BaseDialog
