package com.jetbrains.proxy;

/** Whether a certificate has been revoked. */
public enum CertificateStatus {
  GOOD, REVOKED, UNKNOWN
}
