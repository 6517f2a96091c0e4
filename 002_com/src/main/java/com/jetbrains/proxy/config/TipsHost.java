package com.jetbrains.proxy.config;

/** An OAuth provider of the account service. */
public class TipsHost {
}
