/*
 * A Consumer whose action depends on kind. A kind of 0 forwards target and the accepted object to
 * MraidJsMethods.g; any other value forwards them to MraidInteractor.p.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MraidConsumer implements Consumer {
    public final int kind;
    public final String target;

    public MraidConsumer(String str, int i) {
        this.kind = i;
        this.target = str;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The object is cast to BiConsumer here and to MraidInteractor.Callback in the
                // other branch; an object of the wrong type throws ClassCastException.
                MraidJsMethods.g(this.target, (BiConsumer) obj);
                return;
            default:
                MraidInteractor.p(this.target, (MraidInteractor.Callback) obj);
                return;
        }
    }
}
