// Stand-in for the host IDE platform: a notice shown with a licence prompt: an optional subject and a message.
package com.jetbrains.remote.messages;

public class Notice<T> {
  private final T subject;
  private final String message;

  public Notice(T subject, String message) {
    this.subject = subject;
    this.message = message;
  }

  public T getSubject() {
    return subject;
  }

  public String getMessage() {
    return message;
  }
}
