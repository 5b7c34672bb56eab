package com.mirovel.tv.appframework.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

/**
 * Collects the texts and actions of one message, then shows it as an alert dialog or as a
 * snackbar. Each make call consumes what was collected, so the next message starts empty.
 * <p>
 * There is one shared instance: what a caller collects through {@link #getInstance()} is shown
 * by whoever makes the message next.
 */
public class DialogMaker {

    /**
     * An action listener that does nothing besides closing the message.
     */
    public static final View.OnClickListener emptyClickListener = view -> { };

    private static final DialogMaker sInstance = new DialogMaker();

    @StringRes private int mTitleRes;
    @StringRes private int mMessageRes;
    private CharSequence mMessage;
    @StringRes private int mPositiveActionRes;
    @StringRes private int mNegativeActionRes;
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;

    private DialogMaker() {
    }

    public static DialogMaker getInstance() {
        return sInstance;
    }

    public synchronized DialogMaker title(@StringRes int titleRes) {
        mTitleRes = titleRes;
        return this;
    }

    public synchronized DialogMaker setMessageRes(@StringRes int messageRes) {
        mMessageRes = messageRes;
        return this;
    }

    /**
     * A message given as text; it replaces the message resource.
     */
    public synchronized DialogMaker setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public synchronized DialogMaker positiveAction(@StringRes int labelRes) {
        mPositiveActionRes = labelRes;
        return this;
    }

    public synchronized DialogMaker negativeAction(@StringRes int labelRes) {
        mNegativeActionRes = labelRes;
        return this;
    }

    /**
     * The listener receives the clicked button; the message closes after it ran.
     */
    public synchronized DialogMaker positiveActionClicked(View.OnClickListener listener) {
        mPositiveListener = listener;
        return this;
    }

    public synchronized DialogMaker negativeActionClicked(View.OnClickListener listener) {
        mNegativeListener = listener;
        return this;
    }

    /**
     * Shows the collected message as an alert. Actions without a label are left out.
     */
    public synchronized AlertDialog makeAlert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (mTitleRes != 0) {
            builder.setTitle(mTitleRes);
        }
        if (mMessage != null) {
            builder.setMessage(mMessage);
        } else if (mMessageRes != 0) {
            builder.setMessage(mMessageRes);
        }
        if (mPositiveActionRes != 0) {
            builder.setPositiveButton(mPositiveActionRes, buttonListener(mPositiveListener));
        }
        if (mNegativeActionRes != 0) {
            builder.setNegativeButton(mNegativeActionRes, buttonListener(mNegativeListener));
        }
        reset();
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the collected message as a long snackbar on the anchor view. The positive action, if
     * it has a label, becomes the snackbar action; title and negative action have no place there.
     */
    public synchronized Snackbar makeSnackbar(View anchor) {
        Snackbar snackbar = mMessage != null ? Snackbar.make(anchor, mMessage, Snackbar.LENGTH_LONG)
                : Snackbar.make(anchor, mMessageRes, Snackbar.LENGTH_LONG);
        if (mPositiveActionRes != 0) {
            snackbar.setAction(mPositiveActionRes,
                    mPositiveListener != null ? mPositiveListener : emptyClickListener);
        }
        reset();
        snackbar.show();
        return snackbar;
    }

    private static DialogInterface.OnClickListener buttonListener(View.OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        return (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which));
    }

    private void reset() {
        mTitleRes = 0;
        mMessageRes = 0;
        mMessage = null;
        mPositiveActionRes = 0;
        mNegativeActionRes = 0;
        mPositiveListener = null;
        mNegativeListener = null;
    }
}
