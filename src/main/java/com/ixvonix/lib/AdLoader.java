package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class AdLoader {

  public final int type;

  public Context context;
  public AdConfig adConfig;
  public Object adSource;
  public AdCallback callback;

  public Object result;
  public Object target;

  public AdLoader(Context c, AdConfig cfg, Object source, AdCallback cb, int type) {
    this.type = type;

    context = c;
    adConfig = cfg;
    adSource = source;
    callback = cb;
  }

  public final void load(AdLoadListener listener) {

    AdRequest request;
    // Type 0 expects adSource to be an AdRequestFactory and target a RewardedCallbackHolder. Any
    // other type expects a request builder source and an InterstitialCallbackHolder. A mismatch
    // throws ClassCastException.
    switch(type) {
      case 0:
        request = ((AdRequestFactory)adSource).createRequest(adConfig.adString);
        // A null listener leaves the holder's current listener unchanged.
        if(listener != null)
          ((RewardedCallbackHolder)target).loadListener = listener;
        break;
      default:
        request = ((AdRequestBuilderSource)adSource).newRequestBuilder().setAdString(adConfig.adString).build();
        if(listener != null)
          ((InterstitialCallbackHolder)target).loadListener = listener;
        break;
    }

    execute(request);
  }

  public final void setResult(Object r) {
    switch(type) {
      case 0: result = r; break;
      default: result = r; break;
    }
  }

  public abstract void execute(AdRequest r);

  /** Whether the screen holding this loader is in front (EasterFragment sets it on resume/pause). */
  public boolean active = true;

  /** Loads for the given screen; the form the event screens call. */
  public final void load(Context c, AdLoadListener listener) {
    context = c;
    load(listener);
  }

  /** Drops the loaded ad and the screen when the screen goes. */
  public void destroy() {
    result = null;
    context = null;
  }
}
