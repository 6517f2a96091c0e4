// Stand-in for the host IDE platform: the account-service API and its data types.
package com.intellij.ui;

import com.intellij.util.messages.Topic;

import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {
  final class JBAData {
    private final String id, loginName, email, presentableName;

    public JBAData(String id, String loginName, String email, String presentableName) {
      this.id = id; this.loginName = loginName; this.email = email; this.presentableName = presentableName;
    }

    public String getId() { return id; }
    public String getLoginName() { return loginName; }
    public String getEmail() { return email; }
    public String getPresentableName() { return presentableName; }
  }

  final class JbaOAuthProvider {
    private final String providerId, displayName, iconUrl, authUrl;

    public JbaOAuthProvider(String providerId, String displayName, String iconUrl, String authUrl) {
      this.providerId = providerId; this.displayName = displayName; this.iconUrl = iconUrl; this.authUrl = authUrl;
    }

    public String getProviderId() { return providerId; }
    public String getDisplayName() { return displayName; }
    public String getIconUrl() { return iconUrl; }
    public String getAuthUrl() { return authUrl; }
  }

  final class JbaServiceConfiguration {
    private final String authorizeUrl, loginFormUrl, publicKey;
    private final List<JbaOAuthProvider> oauthProviders;

    public JbaServiceConfiguration(String authorizeUrl, String loginFormUrl, String publicKey, List<JbaOAuthProvider> oauthProviders) {
      this.authorizeUrl = authorizeUrl; this.loginFormUrl = loginFormUrl; this.publicKey = publicKey; this.oauthProviders = oauthProviders;
    }

    public String getAuthorizeUrl() { return authorizeUrl; }
    public String getLoginFormUrl() { return loginFormUrl; }
    public String getPublicKey() { return publicKey; }
    public List<JbaOAuthProvider> getOauthProviders() { return oauthProviders; }
  }

  enum LoginMode { AUTO, BROWSER, TOKEN }

  abstract class LoginResult {
    public static final class LoginSuccessful extends LoginResult {
      private final JBAData jbaUser;
      public LoginSuccessful(JBAData jbaUser) { this.jbaUser = jbaUser; }
      public JBAData getJbaUser() { return jbaUser; }
    }

    public static final class LoginFailed extends LoginResult {
      private final String errorMessage;
      public LoginFailed(String errorMessage) { this.errorMessage = errorMessage; }
      public String getErrorMessage() { return errorMessage; }
    }
  }

  enum LicenseKind { STANDARD, TRIAL, FREE }

  enum LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, UNKNOWN }

  enum LicensePack { NONE, ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT }

  final class JbaLicense {
    private final String licenseId, title, version;
    private final LicenseKind licenseKind;
    private final LicenseeType licenseeType;
    private final LicensePack licensePack;
    private final Instant expiresOn;

    public JbaLicense(String licenseId, String title, LicenseKind licenseKind, LicenseeType licenseeType, LicensePack licensePack,
                      String version, Instant expiresOn) {
      this.licenseId = licenseId; this.title = title; this.licenseKind = licenseKind; this.licenseeType = licenseeType;
      this.licensePack = licensePack; this.version = version; this.expiresOn = expiresOn;
    }

    public String getLicenseId() { return licenseId; }
    public String getTitle() { return title; }
    public LicenseKind getLicenseKind() { return licenseKind; }
    public LicenseeType getLicenseeType() { return licenseeType; }
    public LicensePack getLicensePack() { return licensePack; }
    public String getVersion() { return version; }
    public Instant getExpiresOn() { return expiresOn; }
  }

  abstract class LicenseListResult {
    public static final class LicenseList extends LicenseListResult {
      private final List<JbaLicense> licenses;
      public LicenseList(List<JbaLicense> licenses) { this.licenses = licenses; }
      public List<JbaLicense> getLicenses() { return licenses; }
    }

    public static final class LoginRequired extends LicenseListResult { }

    public static final class RequestFailed extends LicenseListResult {
      private final String errorMessage;
      public RequestFailed(String errorMessage) { this.errorMessage = errorMessage; }
      public String getErrorMessage() { return errorMessage; }
    }
  }

  abstract class AgreementAcceptanceResult {
    public static final class Success extends AgreementAcceptanceResult { }

    public static final class Failure extends AgreementAcceptanceResult {
      private final String errorMessage;
      public Failure(String errorMessage) { this.errorMessage = errorMessage; }
      public String getErrorMessage() { return errorMessage; }
    }
  }

  interface AuthStateListener {
    Topic<AuthStateListener> TOPIC = Topic.create("JBA auth state", AuthStateListener.class);

    void authStateChanged(JBAData newState);
  }
}
