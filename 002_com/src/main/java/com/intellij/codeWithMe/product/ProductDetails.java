package com.intellij.codeWithMe.product;

/** What is known of a product a participant can run. */
public interface ProductDetails {
}
