// Stand-in for the AdMob ad request (com.google.ads.AdRequest): nothing is ever sent.
package com.google.ads;

public class AdRequest
{
}
