package com.norsalix.art.activity;

/** The theme screen's callback for its preview dialogs; the screen keeps one and passes it nowhere. */
public final class PreviewDialogCallback {
}
