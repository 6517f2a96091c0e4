package com.intellij.account;

import com.intellij.ide.remote.SessionContext;
import com.intellij.ide.remote2.ConsentNode;
import com.intellij.ide.remote.ActionHolder;
import com.intellij.ide.remote.AssetDescriptor;
import com.intellij.ide.remote.license.LicenseListHolder;
import com.intellij.ide.remote.license.ValueFormatter;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.proxy.config.TipsHost;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountUtil {
    private static int[] storedKeys;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Decodes the two blocks of the string table; each part starts with its own length.
    static {
        String[] decoded = new String[23];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0006';
        int offset = -1;
        setKeys(new int[1]);
        int xorKey = 61;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 69;
                    case 1 -> 82;
                    case 2 -> 68;
                    case 3 -> 121;
                    case 4 -> 73;
                    case 5 -> 36;
                    default -> 49;
                };
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
            } else if (lastBlock) {
                break;
            } else {
                data = "";
                dataLength = data.length();
                partLength = '\u001e';
                offset = -1;
                xorKey = 72;
                lastBlock = true;
            }
        }
        encryptedStrings = decoded;
        decryptedStrings = new String[23];
    }

    public static JBAccountInfoService.@Nullable JBAData fetchAccountData(long key, @Nullable ConsentNode provider) {
        try {
            long loginNameKey = key ^ 0x560f750464f9L;
            long emailKey = key ^ 0x5ae3643bb66cL;
            long presentableNameKey = key ^ 0x40d739f6db70L;
            int[] keys = getKeys();
            if (keys != null && provider == null) {
                return null;
            }
            String accountId = (String) invokeTarget(provider, ReflectionAccess.noArgs(),
                    ReflectionAccess.resolveMethod(-6221124759204844966L, key));
            if (accountId == null) {
                return null;
            }
            String loginName = (String) invokeTarget(provider, ReflectionAccess.longArg(loginNameKey),
                    ReflectionAccess.resolveMethod(-6228781453721934694L, key));
            String email = (String) invokeTarget(provider, ReflectionAccess.longArg(emailKey),
                    ReflectionAccess.resolveMethod(-6181223237352431665L, key));
            String presentableName = (String) invokeTarget(provider, ReflectionAccess.longArg(presentableNameKey),
                    ReflectionAccess.resolveMethod(-6224149178836465054L, key));
            return new JBAccountInfoService.JBAData(accountId, loginName, email, presentableName);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(long key, @NotNull LicenseListHolder provider) {
        try {
            Object result = provider;
            if (key > 0L) {
                result = invokeTarget(provider, ReflectionAccess.noArgs(),
                        ReflectionAccess.resolveMethod(7804885580056660289L, key));
            }
            List<AssetDescriptor> assetDescriptors = (List<AssetDescriptor>) result;
            List<JBAccountInfoService.JbaLicense> licenses = ContainerUtil.map(assetDescriptors,
                    descriptor -> toJbaLicense(descriptor));
            return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaLicense fetchLicense(long key, @NotNull AssetDescriptor descriptor) {
        try {
            long licKeyKey = key ^ 0x37df8debe447L;
            long titleKey = key ^ 0x42bf5faaf475L;
            int titleHigh = (int) (titleKey >>> 48), titleMid = (int) (titleKey << 16 >>> 32),
                    titleLow = (int) (titleKey << 48 >>> 48);
            long kindKey = key ^ 0x19edd3b7afbeL;
            long typeKey = key ^ 0x388c5e5c8689L;
            int typeHigh = (int) (typeKey >>> 48), typeMid = (int) (typeKey << 16 >>> 32),
                    typeLow = (int) (typeKey << 48 >>> 48);
            long packKey = key ^ 0xcfb616491bfL;
            long versionKey = key ^ 0x4f001a733459L;
            int versionHigh = (int) (versionKey >>> 48), versionMid = (int) (versionKey << 16 >>> 32),
                    versionLow = (int) (versionKey << 48 >>> 48);
            long expiryKey = key ^ 0xf125df6e39dL;
            int expiryHigh = (int) (expiryKey >>> 48), expiryMid = (int) (expiryKey << 16 >>> 32),
                    expiryLow = (int) (expiryKey << 48 >>> 48);
            int[] keys = getKeys();
            String licKey = (String) invokeTarget(descriptor, ReflectionAccess.longArg(licKeyKey),
                    ReflectionAccess.resolveMethod(4220839188407200669L, key));
            String title = (String) invokeTarget(descriptor,
                    ReflectionAccess.splitKeyArgs((char) titleHigh, titleMid, titleLow),
                    ReflectionAccess.resolveMethod(4109945615708071490L, key));
            JBAccountInfoService.LicenseKind licenseKind = (JBAccountInfoService.LicenseKind) invokeTarget(null,
                    ReflectionAccess.objectAndKeyArgs(descriptor, kindKey),
                    ReflectionAccess.resolveMethod(4278494386692182916L, key));
            JBAccountInfoService.LicenseeType licenseeType = (JBAccountInfoService.LicenseeType) invokeTarget(null,
                    ReflectionAccess.splitKeyAndObjectArgs((char) typeHigh, typeMid, typeLow, descriptor),
                    ReflectionAccess.resolveMethod(4278621619980742110L, key));
            JBAccountInfoService.LicensePack licensePack = (JBAccountInfoService.LicensePack) invokeTarget(null,
                    ReflectionAccess.keyAndObjectArgs(packKey, descriptor),
                    ReflectionAccess.resolveMethod(4278650470256818529L, key));
            String version = (String) invokeTarget(descriptor,
                    ReflectionAccess.splitKeyArgs((char) versionHigh, versionMid, versionLow),
                    ReflectionAccess.resolveMethod(4132460345035851789L, key));
            Date rawExpiryDate = (Date) invokeTarget(descriptor,
                    ReflectionAccess.splitKeyArgs((char) expiryHigh, expiryMid, expiryLow),
                    ReflectionAccess.resolveMethod(4236426134693044741L, key));
            Instant instant = keys != null && rawExpiryDate == null ? null : rawExpiryDate.toInstant();
            JBAccountInfoService.JbaLicense jbaLicense = new JBAccountInfoService.JbaLicense(licKey, title, licenseKind,
                    licenseeType, licensePack, version, instant);
            if (key >= 0L && keys == null) {
                SessionContext.setInstances(new SessionContext[2]);
            }
            return jbaLicense;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicensePack resolveLicensePack(long key, @NotNull AssetDescriptor descriptor) {
        try {
            long allProductsKey = key ^ 0x2432723f3ccdL;
            long dotUltimateKey = key ^ 0xa38c44c0c8fL;
            int dotUltimateHigh = (int) (dotUltimateKey >>> 48), dotUltimateMid = (int) (dotUltimateKey << 16 >>> 32),
                    dotUltimateLow = (int) (dotUltimateKey << 48 >>> 48);
            long studentKey = key ^ 0x7477de09a86dL;
            int[] keys = getKeys();
            boolean matches = (Boolean) invokeTarget(descriptor, ReflectionAccess.longArg(allProductsKey),
                    ReflectionAccess.resolveMethod(-6134392824963842033L, key));
            if (key >= 0L && keys != null) {
                if (matches) {
                    return JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
                }
                matches = (Boolean) invokeTarget(descriptor,
                        ReflectionAccess.splitKeyArgs((char) dotUltimateHigh, dotUltimateMid, dotUltimateLow),
                        ReflectionAccess.resolveMethod(-6134266663096854585L, key));
            }
            if (keys != null) {
                if (matches) {
                    return JBAccountInfoService.LicensePack.DOTULTIMATE;
                }
                matches = (Boolean) invokeTarget(descriptor, ReflectionAccess.longArg(studentKey),
                        ReflectionAccess.resolveMethod(-6134243738633046408L, key));
            }
            if (matches && (key < 0L || keys != null)) {
                return JBAccountInfoService.LicensePack.STUDENT;
            }
            return JBAccountInfoService.LicensePack.NONE;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseeType resolveLicenseeType(char keyHigh, int keyMid, int keyLow, @NotNull AssetDescriptor descriptor) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long companyKey = key ^ 0x7f930d74bf56L;
            long individualKey = key ^ 0x4f06481cc33dL;
            int individualHigh = (int) (individualKey >>> 48), individualMid = (int) (individualKey << 16 >>> 32),
                    individualLow = (int) (individualKey << 48 >>> 48);
            long secondIndividualKey = key ^ 0x7c6ed42725f6L;
            long studentKey = key ^ 0x5a5c7a1bb869L;
            long classroomKey = key ^ 0x608589a36267L;
            int[] keys = getKeys();
            boolean matches = (Boolean) invokeTarget(descriptor, ReflectionAccess.longArg(companyKey),
                    ReflectionAccess.resolveMethod(-4762781218115475155L, key));
            if (keyMid > 0 && keys != null) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.COMPANY;
                }
                matches = (Boolean) invokeTarget(descriptor,
                        ReflectionAccess.splitKeyArgs((char) individualHigh, individualMid, individualLow),
                        ReflectionAccess.resolveMethod(-4762735381208358213L, key));
            }
            if (keyLow >= 0 && keys != null) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.INDIVIDUAL;
                }
                matches = (Boolean) invokeTarget(descriptor, ReflectionAccess.longArg(secondIndividualKey),
                        ReflectionAccess.resolveMethod(-4762652731190616371L, key));
            }
            if (keyHigh >= '\0' && keys != null) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.INDIVIDUAL;
                }
                matches = (Boolean) invokeTarget(descriptor, ReflectionAccess.longArg(studentKey),
                        ReflectionAccess.resolveMethod(-4762588412615579194L, key));
            }
            if (keys != null) {
                if (matches) {
                    return JBAccountInfoService.LicenseeType.STUDENT;
                }
                matches = (Boolean) invokeTarget(descriptor, ReflectionAccess.longArg(classroomKey),
                        ReflectionAccess.resolveMethod(-4763065204856059971L, key));
            }
            if (matches && (keyHigh < '\0' || keys != null)) {
                return JBAccountInfoService.LicenseeType.CLASSROOM;
            }
            return JBAccountInfoService.LicenseeType.UNKNOWN;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseKind resolveLicenseKind(@NotNull AssetDescriptor descriptor, long key) {
        try {
            long detailsKey = key ^ 0x376d044d846bL;
            int detailsHigh = (int) (detailsKey >>> 48), detailsMid = (int) (detailsKey << 16 >>> 32),
                    detailsLow = (int) (detailsKey << 48 >>> 48);
            long formatKey = key ^ 0x6ceb47022389L;
            int[] keys = getKeys();
            String text;
            if (keys != null && !(descriptor instanceof ActionHolder)) {
                text = "";
            } else {
                ActionHolder holder = (ActionHolder) descriptor;
                Object details = invokeTarget(holder,
                        ReflectionAccess.splitKeyArgs((char) detailsHigh, detailsMid, detailsLow),
                        ReflectionAccess.resolveMethod(-7637475732072971562L, key));
                Object value = invokeTarget(details,
                        ReflectionAccess.keyAndObjectArgs(formatKey, new ValueFormatter()),
                        ReflectionAccess.resolveMethod(-7637427594453988718L, key));
                text = String.valueOf(value);
            }
            boolean matches = text.startsWith(decryptString(1983220170 + 22961, 1983220170 + 576, (int) key));
            if (key > 0L && keys != null) {
                if (matches) {
                    return JBAccountInfoService.LicenseKind.TRIAL;
                }
                matches = text.startsWith(decryptString(1983220170 + 22960, -1983220170 - -1996, (int) key));
            }
            if (matches) {
                return JBAccountInfoService.LicenseKind.FREE;
            }
            return JBAccountInfoService.LicenseKind.STANDARD;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long key) throws IOException {
        try {
            long authorizeUrlKey = key ^ 0x3eef2fe20f32L;
            long loginFormUrlKey = key ^ 0x6a73ccc32f9bL;
            long publicKeyKey = key ^ 0x7fae1bb140d3L;
            long sourceKey = key ^ 0x5142f997ca54L;
            long providersKey = key ^ 0x2d278f867452L;
            String authorizeUrl = (String) invokeTarget(null, ReflectionAccess.longArg(authorizeUrlKey),
                    ReflectionAccess.resolveMethod(-246402908514767338L, key));
            String loginFormUrl = (String) invokeTarget(null, ReflectionAccess.longArg(loginFormUrlKey),
                    ReflectionAccess.resolveMethod(-190877728138926914L, key));
            String publicKey = (String) invokeTarget(null, ReflectionAccess.longArg(publicKeyKey),
                    ReflectionAccess.resolveMethod(-240883456050067571L, key));
            Object providerSource = invokeTarget(null, ReflectionAccess.longArg(sourceKey),
                    ReflectionAccess.resolveMethod(-170300801254432263L, key));
            List<TipsHost> providers = (List<TipsHost>) invokeTarget(providerSource,
                    ReflectionAccess.longArg(providersKey),
                    ReflectionAccess.resolveMethod(-276347926996984676L, key));
            List<JBAccountInfoService.JbaOAuthProvider> oauthProviders = ContainerUtil.map(providers,
                    provider -> toOAuthProvider(provider));
            return new JBAccountInfoService.JbaServiceConfiguration(authorizeUrl, loginFormUrl, publicKey, oauthProviders);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull TipsHost provider) {
        try {
            long key = 116042849155112L;
            long providerIdKey = key ^ 0x295095d41084L;
            long nameKey = key ^ 0x729c42043d3bL;
            int nameHigh = (int) (nameKey >>> 48), nameMid = (int) (nameKey << 16 >>> 32),
                    nameLow = (int) (nameKey << 48 >>> 48);
            long iconKey = key ^ 0x11a8518e36c7L;
            int iconHigh = (int) (iconKey >>> 48), iconMid = (int) (iconKey << 16 >>> 32),
                    iconLow = (int) (iconKey << 48 >>> 48);
            long authUrlKey = key ^ 0x23ee4c0b66e8L;
            String providerId = (String) invokeTarget(provider, ReflectionAccess.longArg(providerIdKey),
                    ReflectionAccess.resolveMethod(8873694331314334774L, key));
            String displayName = (String) invokeTarget(provider,
                    ReflectionAccess.splitKeyArgs((char) nameHigh, nameMid, nameLow),
                    ReflectionAccess.resolveMethod(8912971017353403971L, key));
            String iconUrl = (String) invokeTarget(provider,
                    ReflectionAccess.splitKeyArgs((char) iconHigh, iconMid, iconLow),
                    ReflectionAccess.resolveMethod(8913090407190161772L, key));
            String authUrl = (String) invokeTarget(provider, ReflectionAccess.longArg(authUrlKey),
                    ReflectionAccess.resolveMethod(8913130213747529736L, key));
            return new JBAccountInfoService.JbaOAuthProvider(providerId, displayName, iconUrl, authUrl);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Nullable
    private static String readConfigValue(long key) {
        try {
            long valueKey = key ^ 0x35d477edf7daL;
            int valueHigh = (int) (valueKey >>> 48), valueMid = (int) (valueKey << 16 >>> 32),
                    valueLow = (int) (valueKey << 48 >>> 48);
            try {
                return (String) invokeTarget(null, ReflectionAccess.splitKeyArgs((char) valueHigh, valueMid, valueLow),
                        ReflectionAccess.resolveMethod(-4866950297337371915L, key));
            } catch (IOException exception) {
                return null;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void publishAuthState(long key, @Nullable JBAccountInfoService.JBAData data) {
        try {
            int[] keys = getKeys();
            Application application = ApplicationManager.getApplication();
            Object listener = application;
            if (keys != null) {
                if (application == null) {
                    return;
                }
                MessageBus bus = (MessageBus) invokeTarget(application, ReflectionAccess.noArgs(),
                        ReflectionAccess.resolveMethod(7647290964832413289L, key));
                listener = bus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
            }
            ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @NotNull
    public static SessionContext resolveProduct(char keyHigh, int keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long readyKey = key ^ 0x91ef0e96b99L;
            long productKey = key ^ 0x60cefe7f2bc1L;
            boolean ready = (Boolean) invokeTarget(null, ReflectionAccess.longArg(readyKey),
                    ReflectionAccess.resolveMethod(2115006782258970003L, key));
            if (!ready) {
                throw new IllegalStateException(decryptString(-414967620 + -(char) -20425, -415098690 - -(char) -3327, (int) key));
            }
            return (SessionContext) invokeTarget(null, ReflectionAccess.longArg(productKey),
                    ReflectionAccess.resolveMethod(2157387479932761821L, key));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void validateIdentifier(long key, @NotNull String identifier) {
        try {
            int[] keys = getKeys();
            char[] chars = identifier.toCharArray();
            int length = chars.length;
            int index = 0;
            while (index < length) {
                char c = chars[index];
                if (key >= 0L && keys != null) {
                    if (c != '_' && !Character.isLetterOrDigit(c)) {
                        throw new IllegalArgumentException(decryptString(870566940 + (char) -25655,
                                870566940 + (char) -29895, (int) key) + identifier);
                    }
                    index++;
                }
                if (keys == null) {
                    break;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JBAccountInfoService.JbaLicense toJbaLicense(AssetDescriptor descriptor) {
        try {
            long key = 102868758614292L;
            return (JBAccountInfoService.JbaLicense) invokeTarget(null,
                    ReflectionAccess.keyAndObjectArgs(key ^ 0x4a415a52e9d2L, descriptor),
                    ReflectionAccess.resolveMethod(-3261236647728940399L, key));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Invokes a resolved method and rethrows what the invoked method threw.
    private static Object invokeTarget(Object target, Object[] args, Method method) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
        }
    }

    public static void setKeys(final int[] keys) {
        storedKeys = keys;
    }

    public static int[] getKeys() {
        return storedKeys;
    }

    // Decrypts an entry of the string table on first use and caches it.
    private static String decryptString(int id, int salt, int key) {
        int index = (id ^ key ^ 0x7403) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int seed = switch (chars[0] & 0xff) {
                case 0 -> 180; case 1 -> 70; case 2 -> 165; case 3 -> 147; case 4 -> 209;
                case 5 -> 113; case 6 -> 186; case 7 -> 205; case 8 -> 145; case 9 -> 196;
                case 10 -> 225; case 11 -> 12; case 12 -> 172; case 13 -> 227; case 14 -> 16;
                case 15 -> 21; case 16 -> 202; case 17 -> 73; case 18 -> 79; case 19 -> 245;
                case 20 -> 211; case 21 -> 106; case 22 -> 248; case 23 -> 83; case 24 -> 189;
                case 25 -> 143; case 26 -> 237; case 27 -> 158; case 28 -> 111; case 29 -> 67;
                case 30 -> 75; case 31 -> 36; case 32 -> 146; case 33 -> 188; case 34 -> 55;
                case 35 -> 251; case 36 -> 198; case 37 -> 48; case 38 -> 96; case 39 -> 191;
                case 40 -> 222; case 41 -> 82; case 42 -> 162; case 43 -> 64; case 44 -> 11;
                case 45 -> 215; case 46 -> 109; case 47 -> 41; case 48 -> 138; case 49 -> 135;
                case 50 -> 155; case 51 -> 110; case 52 -> 15; case 53 -> 0; case 54 -> 213;
                case 55 -> 175; case 56 -> 98; case 57 -> 142; case 58 -> 223; case 59 -> 57;
                case 60 -> 136; case 61 -> 97; case 62 -> 101; case 63 -> 77; case 64 -> 46;
                case 65 -> 153; case 66 -> 185; case 67 -> 5; case 68 -> 254; case 69 -> 200;
                case 70 -> 63; case 71 -> 9; case 72 -> 163; case 73 -> 8; case 74 -> 149;
                case 75 -> 76; case 76 -> 54; case 77 -> 183; case 78 -> 224; case 79 -> 250;
                case 80 -> 233; case 81 -> 93; case 82 -> 37; case 83 -> 123; case 84 -> 59;
                case 85 -> 33; case 86 -> 253; case 87 -> 7; case 88 -> 229; case 89 -> 51;
                case 90 -> 208; case 91 -> 29; case 92 -> 52; case 93 -> 157; case 94 -> 88;
                case 95 -> 194; case 96 -> 220; case 97 -> 148; case 98 -> 43; case 99 -> 10;
                case 100 -> 129; case 101 -> 167; case 102 -> 78; case 103 -> 81; case 104 -> 226;
                case 105 -> 112; case 106 -> 170; case 107 -> 151; case 108 -> 125; case 109 -> 242;
                case 110 -> 2; case 111 -> 53; case 112 -> 124; case 113 -> 38; case 114 -> 13;
                case 115 -> 238; case 116 -> 68; case 117 -> 177; case 118 -> 235; case 119 -> 247;
                case 120 -> 3; case 121 -> 120; case 122 -> 176; case 123 -> 14; case 124 -> 150;
                case 125 -> 214; case 126 -> 35; case 127 -> 28; case 128 -> 84; case 129 -> 115;
                case 130 -> 137; case 131 -> 32; case 132 -> 108; case 133 -> 152; case 134 -> 243;
                case 135 -> 228; case 136 -> 171; case 137 -> 154; case 138 -> 19; case 139 -> 231;
                case 140 -> 17; case 141 -> 161; case 142 -> 22; case 143 -> 80; case 144 -> 239;
                case 145 -> 20; case 146 -> 168; case 147 -> 179; case 148 -> 201; case 149 -> 128;
                case 150 -> 174; case 151 -> 31; case 152 -> 144; case 153 -> 160; case 154 -> 122;
                case 155 -> 69; case 156 -> 255; case 157 -> 252; case 158 -> 89; case 159 -> 240;
                case 160 -> 103; case 161 -> 206; case 162 -> 127; case 163 -> 184; case 164 -> 207;
                case 165 -> 246; case 166 -> 203; case 167 -> 244; case 168 -> 40; case 169 -> 121;
                case 170 -> 104; case 171 -> 56; case 172 -> 118; case 173 -> 241; case 174 -> 72;
                case 175 -> 126; case 176 -> 62; case 177 -> 173; case 178 -> 116; case 179 -> 65;
                case 180 -> 94; case 181 -> 181; case 182 -> 86; case 183 -> 217; case 184 -> 71;
                case 185 -> 18; case 186 -> 114; case 187 -> 61; case 188 -> 218; case 189 -> 166;
                case 190 -> 230; case 191 -> 139; case 192 -> 249; case 193 -> 134; case 194 -> 119;
                case 195 -> 34; case 196 -> 234; case 197 -> 74; case 198 -> 47; case 199 -> 204;
                case 200 -> 178; case 201 -> 169; case 202 -> 58; case 203 -> 44; case 204 -> 236;
                case 205 -> 45; case 206 -> 39; case 207 -> 140; case 208 -> 182; case 209 -> 50;
                case 210 -> 99; case 211 -> 219; case 212 -> 141; case 213 -> 107; case 214 -> 199;
                case 215 -> 221; case 216 -> 133; case 217 -> 132; case 218 -> 66; case 219 -> 232;
                case 220 -> 27; case 221 -> 95; case 222 -> 87; case 223 -> 26; case 224 -> 42;
                case 225 -> 25; case 226 -> 156; case 227 -> 6; case 228 -> 197; case 229 -> 195;
                case 230 -> 193; case 231 -> 4; case 232 -> 187; case 233 -> 212; case 234 -> 216;
                case 235 -> 131; case 236 -> 210; case 237 -> 49; case 238 -> 159; case 239 -> 100;
                case 240 -> 105; case 241 -> 85; case 242 -> 164; case 243 -> 23; case 244 -> 102;
                case 245 -> 60; case 246 -> 90; case 247 -> 92; case 248 -> 91; case 249 -> 24;
                case 250 -> 117; case 251 -> 130; case 252 -> 192; case 253 -> 1; case 254 -> 30;
                default -> 190;
            };
            int mixed = salt ^ key;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
