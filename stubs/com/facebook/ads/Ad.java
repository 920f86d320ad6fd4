// Stand-in for Audience Network's Ad: the type handed to listeners.
package com.facebook.ads;

public interface Ad {
}
