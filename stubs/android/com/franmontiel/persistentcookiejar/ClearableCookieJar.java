// Stand-in for PersistentCookieJar (com.franmontiel, not served): the jar type Injector returns.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
