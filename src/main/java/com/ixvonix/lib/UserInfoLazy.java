/*
 * Lazily extracts the raw password text from a ParsedUrl's original string. A null password gives
 * null and an empty one gives ""; otherwise it takes the text between the first ':' after the
 * scheme's "://" and the first '@'.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UserInfoLazy extends Lambda implements Function0 {
    public final ParsedUrl url;

    @Override
    public final Object invoke() {
      String password = this.url.password;
      Object result;
      if (password == null) {
        result = null;
      } else if (password.length() == 0) {
        result = "";
      } else {
        ParsedUrl parsedUrl = this.url;
        int userInfoStartIndex = StringsKt.indexOf((CharSequence)parsedUrl.urlString, ':', parsedUrl.protocol.name.length() + 3, false) + 1;
        // Searches from 0, so the first '@' in the string ends the range; in the example it is at
        // 11, giving "p".
        int userInfoEndIndex = StringsKt.indexOf((CharSequence)this.url.urlString, '@', 0, false);
        result = this.url.urlString.substring(userInfoStartIndex, userInfoEndIndex);
      }

      return result;
    }

    public UserInfoLazy(ParsedUrl url) {
      super(0);
      this.url = url;
    }
  }
