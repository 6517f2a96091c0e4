package com.intellij.licensing.client;

/** The licensing service's answer to a subscription change. */
public interface ClientResponse {
}
