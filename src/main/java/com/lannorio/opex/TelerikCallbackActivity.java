/*
 * Cordova activity that finishes the base activity's setup first, then loads the configured launch
 * URL into its web view.
 */
package com.lannorio.opex;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class TelerikCallbackActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
