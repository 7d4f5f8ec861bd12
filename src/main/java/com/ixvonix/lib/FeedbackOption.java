package com.ixvonix.lib;

/**
 * One choice on the feedback screen: its text (a string resource) and whether choosing it asks for
 * a mail to the support inbox.
 */
public final class FeedbackOption {
    public final int titleRes;
    public final boolean needsMail;

    public FeedbackOption(int titleRes, boolean needsMail) {
        this.titleRes = titleRes;
        this.needsMail = needsMail;
    }
}
