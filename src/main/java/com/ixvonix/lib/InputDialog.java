package com.ixvonix.lib;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view holder of a text input dialog.
 */
public final class InputDialog {
    private InputDialog() {
    }

    /** Receives the text the user submits. */
    public interface OnSubmitListener {
        void onSubmit(String text);
    }

    /**
     * The input field and its submit button; a tap on the button submits the field's current text
     * (ClickDispatchListener 9).
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final EditText inputField;
        public final OnSubmitListener listener;

        public ViewHolder(View itemView, EditText inputField, View submitButton, OnSubmitListener listener) {
            super(itemView);
            this.inputField = inputField;
            this.listener = listener;
            submitButton.setOnClickListener(new ClickDispatchListener(this, 9));
        }

        public final void submit(String text) {
            listener.onSubmit(text);
        }
    }
}
