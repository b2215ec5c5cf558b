package com.newspaperdirect.pressreader.android.deeplinking;

import android.content.Intent;

/** The intent a sign-in link (jwt or token) results in. */
public final class HotspotIntent extends Intent {
}
