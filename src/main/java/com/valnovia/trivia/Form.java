package com.valnovia.trivia;

import unnamed.BrowserHost;

/**
 * Fetches the pages of the terms browser.
 */
final class Form implements BrowserHost {

    public final String fetch(String url) {
        return RegistrationScreen.fetchUrl(url);
    }
}
