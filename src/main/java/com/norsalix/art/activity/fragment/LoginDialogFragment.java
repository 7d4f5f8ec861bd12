/*
 * Signs in in two steps: the dialog's sign-in button starts the Google sign-in activity,
 * onActivityResult takes the returned account, and that account's ID token becomes a Firebase
 * credential. Every finished attempt goes through report, which closes the dialog first and then
 * tells listener the outcome; listener is a public field the caller sets before showing.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.paint.by.numbers.coloring.book.R;

/**
 * Asks the user to sign in with the Google account; the account then signs in to Firebase and
 * listener hears whether it worked and the dialog closes. Closing the dialog without signing in
 * reports nothing.
 */
public class LoginDialogFragment extends DialogFragment {
    /**
     * Lets onActivityResult pick the sign-in result out from any other result delivered to this
     * fragment.
     */
    private static final int REQUEST_SIGN_IN = 9001;

    public interface OnLoginResultListener {
        void onLoginResult(boolean success);
    }

    @Nullable
    public OnLoginResultListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Both buttons get null listeners here, and the positive one is wired in the show
        // listener, because getButton only returns the button once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.login_title)
                .setPositiveButton(R.string.login_google, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The sign-in button keeps the dialog, and so this fragment, open until the result comes.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Intent intent = GoogleSignIn.getClient(requireActivity(),
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
                    .getSignInIntent();
            startActivityForResult(intent, REQUEST_SIGN_IN);
        }));
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN) return;
        Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A failed or cancelled sign-in gives an unsuccessful task; it then reports false and
        // never reaches Firebase.
        if (!signIn.isSuccessful() || signIn.getResult() == null) {
            report(false);
            return;
        }
        // The second argument of getCredential is the access token, which this ID-token sign-in
        // leaves null; the Firebase outcome arrives later, on the completion listener.
        FirebaseAuth.getInstance()
                .signInWithCredential(GoogleAuthProvider.getCredential(signIn.getResult().getIdToken(), null))
                .addOnCompleteListener(task -> report(task.isSuccessful()));
    }

    private void report(boolean success) {
        // The state-loss variant is used because the result can arrive after the host has saved
        // its state, where plain dismiss would throw.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onLoginResult(success);
        }
    }
}
