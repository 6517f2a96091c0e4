package com.jetbrains.certpath;

import com.intellij.account.core.util.ReflectionError;
import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionAccess;
import com.jetbrains.proxy.CertificateSource;
import com.jetbrains.proxy.CertificateStatus;
import com.jetbrains.security.proxy.crypto.core.rsa.math.Expression;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertPathVerifier {
    private final CertificateSource host;
    private static int[] sharedArray;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Unpacks the encrypted string table read by decodeString
    static {
        String[] decoded = new String[8];
        int count = 0;
        setSharedArray(null);
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0005';
        int position = -1;
        table: while (true) {
            int seed = 3;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int savedMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int finalLimit = limit;
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    encryptedStrings = decoded;
                                    decryptedStrings = new String[8];
                                    break table;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue table;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = 'P';
                                    position = -1;
                                    break;
                            }
                            seed = 2;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int keyValue = key;
                    char[] target = buffer;
                    int slot = index;
                    while (true) {
                        char[] targetChars = target;
                        int targetIndex = slot;
                        int keyPart = keyValue;
                        char current = target[slot];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 106;
                                break;
                            case 1:
                                mask = 101;
                                break;
                            case 2:
                                mask = 36;
                                break;
                            case 3:
                                mask = 108;
                                break;
                            case 4:
                                mask = 6;
                                break;
                            case 5:
                                mask = 48;
                                break;
                            default:
                                mask = 9;
                                break;
                        }
                        targetChars[targetIndex] = (char) (current ^ (keyPart ^ mask));
                        index++;
                        if (key != 0) {
                            pending = 1;
                            break;
                        }
                        keyValue = key;
                        target = buffer;
                        slot = key;
                    }
                }
            }
        }
    }

    public CertPathVerifier(CertificateSource host) {
        this.host = host;
    }

    @NotNull
    protected Object readCertificate(char keyHigh, int keyMiddle, int keyLow) throws Exception {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            Object[] factoryArgs = ReflectionAccess.args(decodeString(546955110 - 30797, 546955110 - (char) -10709, (int) key));
            Method factoryMethod = ReflectionAccess.method(6103421596413946154L, key);
            Object factory;
            try {
                factory = factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object source = ReflectionAccess.field(6102610843695273916L, key).get(this);
            Object[] streamArgs = ReflectionAccess.args(new ByteArrayInputStream((byte[]) ReflectionAccess.field(6242759093612827634L, key).get(source)));
            Method generateMethod = ReflectionAccess.method(6102960641360613805L, key);
            try {
                return (Certificate) generateMethod.invoke(factory, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public final Object verifyChain(byte[] cert, long seed, Collection fullChain, boolean encKey) throws Exception {
        try {
            long rootKey = seed ^ 0xfa007c3c31dL;
            int rootKeyHigh = (int) (rootKey >>> 48);
            int rootKeyMiddle = (int) (rootKey << 16 >>> 32);
            int rootKeyLow = (int) (rootKey << 48 >>> 48);
            long sourceSalt = seed ^ 0x252bd86102c2L;
            long rsaKey = seed ^ 0x1dcf8fbccbd4L;
            int rsaKeyHigh = (int) (rsaKey >>> 48);
            int rsaKeyMiddle = (int) (rsaKey << 16 >>> 32);
            int rsaKeyLow = (int) (rsaKey << 48 >>> 48);
            long verifySalt = seed ^ 0xb117fe21383L;
            long statusSalt = seed ^ 0xe2edb60ee7dL;
            Object[] factoryArgs = ReflectionAccess.args(decodeString(660199590 + (char) -13473, 660199590 + (char) -6844, (int) seed));
            Method factoryMethod = ReflectionAccess.method(-7516865966283642313L, seed);
            CertificateFactory createdFactory;
            try {
                createdFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertificateFactory factory = createdFactory;
            Object source = ReflectionAccess.field(-7517110745534524255L, seed).get(this);
            Object[] sourceArgs = ReflectionAccess.args(new ByteArrayInputStream((byte[]) ReflectionAccess.field(-7656933193847305759L, seed).get(source)));
            Method generateAllMethod = ReflectionAccess.method(-7516839032273516938L, seed);
            Collection generated;
            try {
                generated = (Collection) generateAllMethod.invoke(factory, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crls = generated;
            int[] sharedState = getSharedArray();
            Object[] certArgs = ReflectionAccess.args(new ByteArrayInputStream(cert));
            Method generateMethod = ReflectionAccess.method(-7516756274860617040L, seed);
            Object parsed;
            try {
                parsed = generateMethod.invoke(factory, certArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate endEntityCert = (X509Certificate) parsed;
            int[] state = sharedState;
            Set endEntityCerts = new HashSet<>();
            endEntityCerts.add(endEntityCert);
            boolean verified = false;
            int verifyType = 0;
            try {
                Object[] rootArgs = ReflectionAccess.args((char) rootKeyHigh, rootKeyMiddle, rootKeyLow);
                Method rootMethod = ReflectionAccess.method(-7518135298899652897L, seed);
                Object loadedRoot;
                try {
                    loadedRoot = rootMethod.invoke(this, rootArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                X509Certificate rootCert = (X509Certificate) loadedRoot;
                X509CertSelector endEntitySelector = new X509CertSelector();
                Object[] selectorArgs = ReflectionAccess.args(endEntityCert);
                Method selectorMethod = ReflectionAccess.method(-7516717032881676234L, seed);
                try {
                    selectorMethod.invoke(endEntitySelector, selectorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCert,
                        null)), endEntitySelector);
                revocation: {
                    PKIXBuilderParameters target;
                    Object value;
                    apply: {
                        load: {
                            Exception revocationFailure;
                            try {
                                target = params;
                                value = state;
                                if (seed < 0L) {
                                    break apply;
                                }
                                if (value != null) {
                                    break load;
                                }
                                try {
                                    Object[] flagArgs = ReflectionAccess.args(false);
                                    Method flagMethod = ReflectionAccess.method(-7516621177259647081L, seed);
                                    PKIXBuilderParameters flagTarget = target;
                                    try {
                                        flagMethod.invoke(flagTarget, flagArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (!encKey) {
                                        target = params;
                                        break load;
                                    }
                                    break revocation;
                                } catch (Exception caught) {
                                    revocationFailure = caught;
                                }
                            } catch (Exception caught) {
                                try {
                                    throw wrapChecked(caught);
                                } catch (Exception rethrown) {
                                    revocationFailure = rethrown;
                                }
                            }
                            throw wrapChecked(revocationFailure);
                        }
                        Object[] valueArgs = ReflectionAccess.noArgs();
                        Method valueMethod = ReflectionAccess.method(-7516517603697405062L, seed);
                        try {
                            value = valueMethod.invoke(endEntityCert, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] applyArgs = ReflectionAccess.args(value);
                    Method applyMethod = ReflectionAccess.method(-7517598088102590841L, seed);
                    PKIXBuilderParameters applyTarget = target;
                    try {
                        applyMethod.invoke(applyTarget, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Iterator chainIterator = fullChain.iterator();
                collect: while (true) {
                    Object builderSource;
                    builderFound: {
                        storeSet: {
                            if (chainIterator.hasNext()) {
                                byte[] chainBytes = (byte[]) chainIterator.next();
                                do {
                                    try {
                                        Object[] intermediateArgs = ReflectionAccess.args(new ByteArrayInputStream(chainBytes));
                                        Method intermediateMethod = ReflectionAccess.method(-7516756274860617040L, seed);
                                        Certificate intermediateCert;
                                        try {
                                            intermediateCert = (Certificate) intermediateMethod.invoke(factory, intermediateArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        endEntityCerts.add(intermediateCert);
                                        builderSource = state;
                                        if (seed <= 0L) {
                                            break builderFound;
                                        }
                                        if (builderSource != null) {
                                            break storeSet;
                                        }
                                        if (state == null) {
                                            continue collect;
                                        }
                                    } catch (Exception caught) {
                                        throw wrapChecked(caught);
                                    }
                                } while (seed <= 0L);
                            }
                            Object[] storeArgs = ReflectionAccess.args(decodeString(660199590 + (char) -13472, 660199590 + (char) -21683, (int) seed),
                                    new CollectionCertStoreParameters(endEntityCerts));
                            Method storeMethod = ReflectionAccess.method(-7518093549712519962L, seed);
                            Object store;
                            try {
                                store = storeMethod.invoke(null, storeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] addStoreArgs = ReflectionAccess.args(store);
                            Method addStoreMethod = ReflectionAccess.method(-7517499716162379440L, seed);
                            try {
                                addStoreMethod.invoke(params, addStoreArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Object[] builderArgs = ReflectionAccess.args(decodeString(660199590 + (char) -13471, -660199590 + -(char) -21191, (int) seed));
                        Method builderMethod = ReflectionAccess.method(-7518049089596285612L, seed);
                        try {
                            builderSource = builderMethod.invoke(null, builderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] buildArgs = ReflectionAccess.args(params);
                    Method buildMethod = ReflectionAccess.method(-7517441296359367950L, seed);
                    Object builder = builderSource;
                    Object buildResult;
                    try {
                        buildResult = buildMethod.invoke(builder, buildArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] pathArgs = ReflectionAccess.noArgs();
                    Method pathMethod = ReflectionAccess.method(-7517363334538954485L, seed);
                    CertPath path;
                    try {
                        path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Exception pathFailure;
                    validation: {
                        boolean valid;
                        try {
                            Object validator = path;
                            if (seed > 0L) {
                                if (validator == null) {
                                    break;
                                }
                                try {
                                    Object[] validatorArgs = ReflectionAccess.args(decodeString(660199590 + (char) -13478, 660199590 + (char) -10736, (int) seed));
                                    Method validatorMethod = ReflectionAccess.method(-7517979266426821779L, seed);
                                    try {
                                        validator = validatorMethod.invoke(null, validatorArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Exception caught) {
                                    pathFailure = caught;
                                    break validation;
                                }
                            }
                            try {
                                Object[] validateArgs = ReflectionAccess.args(path, params);
                                Method validateMethod = ReflectionAccess.method(-7517300341923642524L, seed);
                                Object validatorTarget = validator;
                                try {
                                    valid = (CertPathValidatorResult) validateMethod.invoke(validatorTarget, validateArgs) != null;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Exception caught) {
                                pathFailure = caught;
                                break validation;
                            }
                        } catch (Exception caught) {
                            try {
                                throw wrapChecked(caught);
                            } catch (Exception rethrown) {
                                pathFailure = rethrown;
                                break validation;
                            }
                        }
                        verified = valid;
                        Object[] certListArgs = ReflectionAccess.noArgs();
                        Method certListMethod = ReflectionAccess.method(-7517242921880438771L, seed);
                        List certList;
                        try {
                            certList = (List) certListMethod.invoke(path, certListArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        List checkedList;
                        try {
                            checkedList = certList;
                            if (state == null) {
                                if (checkedList == null) {
                                    break;
                                }
                                checkedList = certList;
                            }
                        } catch (Exception caught) {
                            throw wrapChecked(caught);
                        }
                        if (!checkedList.isEmpty()) {
                            // Each certificate's signature is checked with the key of the certificate after it
                            List chainCerts = new ArrayList<>(certList);
                            chainCerts.add(rootCert);
                            X509Certificate prevCert = null;
                            Iterator chainCertIterator = chainCerts.iterator();
                            int[] stateCheck;
                            do {
                                if (!chainCertIterator.hasNext()) {
                                    break;
                                }
                                Certificate nextCert = (Certificate) chainCertIterator.next();
                                X509Certificate currentCert = (X509Certificate) X509Certificate.class
                                        .cast(nextCert);
                                step: {
                                    Object keyHolder;
                                    InvocationTargetException keyInvocationFailure;
                                    keyLoaded: {
                                        keySource: {
                                            Exception keyFailure;
                                            issuerKey: {
                                                firstCert: {
                                                    Exception prevFailure;
                                                    try {
                                                        if (seed <= 0L || state != null) {
                                                            break;
                                                        }
                                                        try {
                                                            keyHolder = prevCert;
                                                            if (seed >= 0L) {
                                                                if (state == null) {
                                                                    if (keyHolder == null) {
                                                                        break firstCert;
                                                                    }
                                                                    break issuerKey;
                                                                }
                                                                break keySource;
                                                            }
                                                            break keyLoaded;
                                                        } catch (Exception caught) {
                                                            prevFailure = caught;
                                                        }
                                                    } catch (Exception caught) {
                                                        try {
                                                            throw wrapChecked(caught);
                                                        } catch (Exception rethrown) {
                                                            prevFailure = rethrown;
                                                        }
                                                    }
                                                    throw wrapChecked(prevFailure);
                                                }
                                                prevCert = currentCert;
                                                try {
                                                    stateCheck = state;
                                                    if (seed < 0L) {
                                                        continue;
                                                    }
                                                    if (stateCheck == null) {
                                                        break step;
                                                    }
                                                } catch (Exception caught) {
                                                    keyFailure = caught;
                                                    throw wrapChecked(keyFailure);
                                                }
                                            }
                                            try {
                                                keyHolder = currentCert;
                                                break keySource;
                                            } catch (Exception caught) {
                                                keyFailure = caught;
                                            }
                                            throw wrapChecked(keyFailure);
                                        }
                                        Object[] publicKeyArgs = ReflectionAccess.noArgs();
                                        Method publicKeyMethod = ReflectionAccess.method(-7505920318316805572L, seed);
                                        Object keyTarget = keyHolder;
                                        try {
                                            keyHolder = publicKeyMethod.invoke(keyTarget, publicKeyArgs);
                                        } catch (InvocationTargetException e) {
                                            keyInvocationFailure = e;
                                            throw keyInvocationFailure.getTargetException();
                                        }
                                    }
                                    PublicKey extractedKey;
                                    try {
                                        if (false) {
                                            throw (InvocationTargetException) null;
                                        }
                                        extractedKey = (PublicKey) keyHolder;
                                    } catch (InvocationTargetException e) {
                                        keyInvocationFailure = e;
                                        throw keyInvocationFailure.getTargetException();
                                    }
                                    PublicKey currentKey = extractedKey;
                                    X509Certificate algorithmCert = prevCert;
                                    Object[] algorithmArgs = ReflectionAccess.noArgs();
                                    Method algorithmMethod = ReflectionAccess.method(-7517893126887907440L, seed);
                                    String extractedAlgorithm;
                                    try {
                                        extractedAlgorithm = (String) algorithmMethod.invoke(algorithmCert, algorithmArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    String algo = extractedAlgorithm;
                                    Object[] sigSourceArgs = ReflectionAccess.args(algo, sourceSalt);
                                    Method sigSourceMethod = ReflectionAccess.method(-7523195089280278293L, seed);
                                    CertificateSource sig;
                                    try {
                                        sig = (CertificateSource) sigSourceMethod.invoke(null, sigSourceArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    signatureCheck: {
                                        Object signatureHolder;
                                        InvocationTargetException signatureInvocationFailure;
                                        signatureReady: {
                                            plainSignature: {
                                                boolean isRsa;
                                                rsaDone: {
                                                    Exception rsaFailure;
                                                    rsaFailed: {
                                                        Exception checkFailure;
                                                        try {
                                                            signatureHolder = sig;
                                                            if (seed < 0L) {
                                                                break signatureReady;
                                                            }
                                                            if (signatureHolder == null) {
                                                                break plainSignature;
                                                            }
                                                            try {
                                                                isRsa = currentKey instanceof RSAPublicKey;
                                                                if (state == null) {
                                                                    try {
                                                                        if (isRsa) {
                                                                            char keyId = (char) rsaKeyHigh;
                                                                            RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                                                    .cast(currentKey);
                                                                            Object[] modulusArgs = ReflectionAccess.noArgs();
                                                                            Method modulusMethod = ReflectionAccess.method(-7523101666580731055L, seed);
                                                                            BigInteger modulus;
                                                                            try {
                                                                                modulus = (BigInteger) modulusMethod.invoke(modulusKey,
                                                                                        modulusArgs);
                                                                            } catch (InvocationTargetException e) {
                                                                                throw e.getTargetException();
                                                                            }
                                                                            RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                                                                    .cast(currentKey);
                                                                            Object[] exponentArgs = ReflectionAccess.noArgs();
                                                                            Method exponentMethod = ReflectionAccess.method(-7523031772600525007L, seed);
                                                                            BigInteger exponent;
                                                                            try {
                                                                                exponent = (BigInteger) exponentMethod.invoke(exponentKey,
                                                                                        exponentArgs);
                                                                            } catch (InvocationTargetException e) {
                                                                                throw e.getTargetException();
                                                                            }
                                                                            Expression rsaExpression = new Expression(keyId,
                                                                                    rsaKeyMiddle, false, modulus, exponent, rsaKeyLow);
                                                                            X509Certificate tbsCert = prevCert;
                                                                            Object[] tbsArgs = ReflectionAccess.noArgs();
                                                                            Method tbsMethod = ReflectionAccess.method(-7517803686989848037L, seed);
                                                                            byte[] tbs;
                                                                            try {
                                                                                tbs = (byte[]) tbsMethod.invoke(tbsCert,
                                                                                        tbsArgs);
                                                                            } catch (InvocationTargetException e) {
                                                                                throw e.getTargetException();
                                                                            }
                                                                            X509Certificate signatureCert = prevCert;
                                                                            Object[] sigBytesArgs = ReflectionAccess.noArgs();
                                                                            Method sigBytesMethod = ReflectionAccess.method(-7517759068113270226L, seed);
                                                                            byte[] signatureBytes;
                                                                            try {
                                                                                signatureBytes = (byte[]) sigBytesMethod.invoke(signatureCert,
                                                                                        sigBytesArgs);
                                                                            } catch (InvocationTargetException e) {
                                                                                throw e.getTargetException();
                                                                            }
                                                                            Object[] rsaVerifyArgs = ReflectionAccess.args(sig, rsaExpression, tbs, verifySalt, signatureBytes);
                                                                            Method rsaVerifyMethod = ReflectionAccess.method(-7522960697921394941L, seed);
                                                                            try {
                                                                                isRsa = (Boolean) rsaVerifyMethod.invoke(null, rsaVerifyArgs);
                                                                                break rsaDone;
                                                                            } catch (InvocationTargetException e) {
                                                                                throw e.getTargetException();
                                                                            }
                                                                        }
                                                                        break plainSignature;
                                                                    } catch (Exception caught) {
                                                                        rsaFailure = caught;
                                                                        break rsaFailed;
                                                                    }
                                                                }
                                                                break rsaDone;
                                                            } catch (Exception caught) {
                                                                checkFailure = caught;
                                                            }
                                                        } catch (Exception caught) {
                                                            try {
                                                                throw wrapChecked(caught);
                                                            } catch (Exception rethrown) {
                                                                checkFailure = rethrown;
                                                            }
                                                        }
                                                        try {
                                                            throw wrapChecked(checkFailure);
                                                        } catch (Exception caught) {
                                                            rsaFailure = caught;
                                                        }
                                                    }
                                                    throw wrapChecked(rsaFailure);
                                                }
                                                verified = isRsa;
                                                if (seed < 0L || state == null) {
                                                    break signatureCheck;
                                                }
                                            }
                                            Object[] signatureArgs = ReflectionAccess.args(algo);
                                            Method signatureMethod = ReflectionAccess.method(-7637560966543243697L, seed);
                                            try {
                                                signatureHolder = signatureMethod.invoke(null, signatureArgs);
                                            } catch (InvocationTargetException e) {
                                                signatureInvocationFailure = e;
                                                throw signatureInvocationFailure.getTargetException();
                                            }
                                        }
                                        Signature signature;
                                        try {
                                            if (false) {
                                                throw (InvocationTargetException) null;
                                            }
                                            signature = (Signature) signatureHolder;
                                        } catch (InvocationTargetException e) {
                                            signatureInvocationFailure = e;
                                            throw signatureInvocationFailure.getTargetException();
                                        }
                                        Signature verifier = signature;
                                        Object[] initArgs = ReflectionAccess.args(currentKey);
                                        Method initMethod = ReflectionAccess.method(-7517660718236945843L, seed);
                                        try {
                                            initMethod.invoke(verifier, initArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        X509Certificate tbsCert = prevCert;
                                        Object[] tbsArgs = ReflectionAccess.noArgs();
                                        Method tbsMethod = ReflectionAccess.method(-7517803686989848037L, seed);
                                        byte[] tbs;
                                        try {
                                            tbs = (byte[]) tbsMethod.invoke(tbsCert, tbsArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] updateArgs = ReflectionAccess.args(tbs);
                                        Method updateMethod = ReflectionAccess.method(-7629254510421009480L, seed);
                                        try {
                                            updateMethod.invoke(verifier, updateArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        X509Certificate signatureCert = prevCert;
                                        Object[] sigBytesArgs = ReflectionAccess.noArgs();
                                        Method sigBytesMethod = ReflectionAccess.method(-7517759068113270226L, seed);
                                        byte[] signatureBytes;
                                        try {
                                            signatureBytes = (byte[]) sigBytesMethod.invoke(signatureCert, sigBytesArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] verifyArgs = ReflectionAccess.args(signatureBytes);
                                        Method verifyMethod = ReflectionAccess.method(-7629191984738731502L, seed);
                                        try {
                                            verified = (Boolean) verifyMethod.invoke(verifier, verifyArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    boolean keyCheck;
                                    keyChecked: {
                                        keyAccepted: {
                                            keyRejected: {
                                                Exception supplierFailure;
                                                supplierFailed: {
                                                    Exception rsaCheckFailure;
                                                    rsaCheckFailed: {
                                                        Exception keyTypeFailure;
                                                        keyTypeFailed: {
                                                            Exception verifiedFailure;
                                                            try {
                                                                keyCheck = verified;
                                                                if (state != null) {
                                                                    break keyChecked;
                                                                }
                                                                try {
                                                                    if (keyCheck) {
                                                                        try {
                                                                            keyCheck = currentKey instanceof RSAPublicKey;
                                                                            if (state == null) {
                                                                                try {
                                                                                    if (keyCheck) {
                                                                                        try {
                                                                                            RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                                                                                    .cast(currentKey);
                                                                                            Object[] exponentArgs = ReflectionAccess.noArgs();
                                                                                            Method exponentMethod = ReflectionAccess.method(-7523031772600525007L, seed);
                                                                                            Object exponentValue;
                                                                                            try {
                                                                                                exponentValue = exponentMethod.invoke(exponentKey, exponentArgs);
                                                                                            } catch (InvocationTargetException e) {
                                                                                                throw e.getTargetException();
                                                                                            }
                                                                                            RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                                                                    .cast(currentKey);
                                                                                            Object[] modulusArgs = ReflectionAccess.noArgs();
                                                                                            Method modulusMethod = ReflectionAccess.method(-7523101666580731055L, seed);
                                                                                            Object modulusValue;
                                                                                            try {
                                                                                                modulusValue = modulusMethod.invoke(modulusKey, modulusArgs);
                                                                                            } catch (InvocationTargetException e) {
                                                                                                throw e.getTargetException();
                                                                                            }
                                                                                            Object[] supplierArgs = ReflectionAccess.args(exponentValue, modulusValue);
                                                                                            Method supplierMethod = ReflectionAccess.method(-7518715450244547118L, seed);
                                                                                            Supplier supplier;
                                                                                            try {
                                                                                                supplier = (Supplier) supplierMethod.invoke(null,
                                                                                                        supplierArgs);
                                                                                            } catch (InvocationTargetException e) {
                                                                                                throw e.getTargetException();
                                                                                            }
                                                                                            keyCheck = (Boolean) supplier.get();
                                                                                            if (state != null) {
                                                                                                break keyChecked;
                                                                                            }
                                                                                            if (!keyCheck) {
                                                                                                break keyRejected;
                                                                                            }
                                                                                        } catch (Exception caught) {
                                                                                            supplierFailure = caught;
                                                                                            break supplierFailed;
                                                                                        }
                                                                                    }
                                                                                    break keyAccepted;
                                                                                } catch (Exception caught) {
                                                                                    rsaCheckFailure = caught;
                                                                                    break rsaCheckFailed;
                                                                                }
                                                                            }
                                                                            break keyChecked;
                                                                        } catch (Exception caught) {
                                                                            keyTypeFailure = caught;
                                                                            break keyTypeFailed;
                                                                        }
                                                                    }
                                                                    break keyAccepted;
                                                                } catch (Exception caught) {
                                                                    verifiedFailure = caught;
                                                                }
                                                            } catch (Exception caught) {
                                                                try {
                                                                    throw wrapChecked(caught);
                                                                } catch (Exception rethrown) {
                                                                    verifiedFailure = rethrown;
                                                                }
                                                            }
                                                            try {
                                                                throw wrapChecked(verifiedFailure);
                                                            } catch (Exception caught) {
                                                                keyTypeFailure = caught;
                                                            }
                                                        }
                                                        try {
                                                            throw wrapChecked(keyTypeFailure);
                                                        } catch (Exception caught) {
                                                            rsaCheckFailure = caught;
                                                        }
                                                    }
                                                    try {
                                                        throw wrapChecked(rsaCheckFailure);
                                                    } catch (Exception caught) {
                                                        supplierFailure = caught;
                                                    }
                                                }
                                                throw wrapChecked(supplierFailure);
                                            }
                                            verified = false;
                                            verifyType = 1;
                                        }
                                        keyCheck = verified;
                                    }
                                    if (!keyCheck) {
                                        break;
                                    }
                                    prevCert = currentCert;
                                }
                                stateCheck = state;
                            } while (stateCheck == null);
                        }
                        break;
                    }
                    throw wrapChecked(pathFailure);
                }
            } catch (Exception caught) {
                verified = false;
                verifyType = 2;
            }
            Exception failure;
            revocationCheck: {
                try {
                    if (seed <= 0L || !verified) {
                        break revocationCheck;
                    }
                } catch (Exception caught) {
                    try {
                        throw wrapChecked(caught);
                    } catch (Exception rethrown) {
                        failure = rethrown;
                        throw wrapChecked(failure);
                    }
                }
                Iterator crlIterator = crls.iterator();
                crlLoop: while (true) {
                    boolean hasNext = crlIterator.hasNext();
                    crlStep: while (true) {
                        Object entry = null;
                        int crlsDone;
                        if (hasNext) {
                            entry = crlIterator.next();
                            crlsDone = 0;
                        } else {
                            crlsDone = 1;
                        }
                        crlCheck: while (true) {
                            if (crlsDone != 0) {
                                try {
                                    Object[] statusArgs = ReflectionAccess.args(endEntityCert, statusSalt);
                                    Method statusMethod = ReflectionAccess.method(-7580948686859229238L, seed);
                                    try {
                                        entry = (CertificateStatus) statusMethod.invoke(null, statusArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (seed >= 0L) {
                                        if (SessionContext.current() != null) {
                                            setSharedArray(new int[1]);
                                        }
                                        return entry;
                                    }
                                } catch (Exception caught) {
                                    throw wrapChecked(caught);
                                }
                                crlsDone = 0;
                                continue;
                            }
                            CRL crl = (CRL) entry;
                            Iterator certIterator = endEntityCerts.iterator();
                            certLoop: while (true) {
                                hasNext = certIterator.hasNext();
                                while (true) {
                                    Object certEntry = null;
                                    int certsDone;
                                    if (hasNext) {
                                        certEntry = certIterator.next();
                                        certsDone = 0;
                                    } else {
                                        certsDone = 1;
                                    }
                                    while (true) {
                                        if (certsDone != 0) {
                                            certEntry = state;
                                            if (seed > 0L) {
                                                if (certEntry != null) {
                                                    crlsDone = 1;
                                                    continue crlCheck;
                                                }
                                                continue crlLoop;
                                            }
                                            certsDone = 0;
                                            continue;
                                        }
                                        Object[] revokedArgs = ReflectionAccess.args((Certificate) certEntry);
                                        Method revokedMethod = ReflectionAccess.method(-7517143111085782932L, seed);
                                        try {
                                            hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (state != null) {
                                            continue crlStep;
                                        }
                                        try {
                                            if (seed < 0L) {
                                                break;
                                            }
                                            if (hasNext) {
                                                throw new ChainException(this,
                                                        decodeString(660199590 + (char) -13475, 660330660 - (char) -3252, (int) seed));
                                            }
                                        } catch (Exception caught) {
                                            throw wrapChecked(caught);
                                        }
                                        if (state == null) {
                                            continue certLoop;
                                        }
                                        certsDone = 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String msg;
            try {
                msg = verifyType > 0 ? decodeString(660199590 + (char) -13477, -660199590 + -(char) -1305, (int) seed) + verifyType + "" : "";
            } catch (Exception caught) {
                failure = caught;
                throw wrapChecked(failure);
            }
            throw new ValidationException(this, decodeString(660199590 + (char) -13476, 660199590 + (char) -11621, (int) seed) + msg);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static Supplier<Boolean> primeTestSupplier(BigInteger exponent, BigInteger key) {
        return () -> {
            try {
                long salt = 83457314114816L;
                long powerSalt = salt ^ 0x6bf9660fd636L;
                int[] sharedState = getSharedArray();
                Object[] bitLengthArgs = ReflectionAccess.noArgs();
                Method bitLengthMethod = ReflectionAccess.method(-3573582988851172819L, salt);
                int bitLength;
                try {
                    bitLength = (Integer) bitLengthMethod.invoke(key, bitLengthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger compositeTestWitness = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
                int[] state = sharedState;
                boolean isPrime;
                result: {
                    rejected: {
                        checked: {
                            ReflectionError failure;
                            try {
                                Object[] firstArgs = ReflectionAccess.args(compositeTestWitness);
                                Method firstMethod = ReflectionAccess.method(-3573348814839627237L, salt);
                                Object first;
                                try {
                                    first = firstMethod.invoke(key, firstArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] secondArgs = ReflectionAccess.args(key);
                                Method secondMethod = ReflectionAccess.method(-3573781228612691422L, salt);
                                Object second;
                                try {
                                    second = secondMethod.invoke(first, secondArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] compareArgs = ReflectionAccess.args(second);
                                Method compareMethod = ReflectionAccess.method(-3573952361968524223L, salt);
                                try {
                                    isPrime = (Boolean) compareMethod.invoke(compositeTestWitness, compareArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (state != null) {
                                    break checked;
                                }
                                if (!isPrime) {
                                    break rejected;
                                }
                            } catch (ReflectionError caught) {
                                try {
                                    throw wrapChecked(caught);
                                } catch (ReflectionError rethrown) {
                                    failure = rethrown;
                                    throw wrapChecked(failure);
                                }
                            }
                            try {
                                Object[] powerArgs = ReflectionAccess.args(exponent, key);
                                Method powerMethod = ReflectionAccess.method(-3573432518804478581L, salt);
                                Object expected;
                                try {
                                    expected = powerMethod.invoke(compositeTestWitness, powerArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] modularArgs = ReflectionAccess.args(compositeTestWitness, powerSalt, exponent, key);
                                Method modularMethod = ReflectionAccess.method(-3573240772602561263L, salt);
                                Object actual;
                                try {
                                    actual = modularMethod.invoke(null, modularArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] matchArgs = ReflectionAccess.args(actual);
                                Method matchMethod = ReflectionAccess.method(-3573952361968524223L, salt);
                                try {
                                    isPrime = (Boolean) matchMethod.invoke(expected, matchArgs);
                                    break checked;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (ReflectionError caught) {
                                failure = caught;
                            }
                            throw wrapChecked(failure);
                        }
                        try {
                            if (state != null) {
                                break result;
                            }
                            if (isPrime) {
                                isPrime = true;
                                break result;
                            }
                        } catch (ReflectionError caught) {
                            throw wrapChecked(caught);
                        }
                    }
                    isPrime = false;
                }
                return isPrime;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        };
    }

    private static Object modularPower(BigInteger compositeTestWitness, long salt, BigInteger exp, BigInteger key) {
        try {
            int[] sharedState = getSharedArray();
            Object result;
            start: {
                zeroCheck: {
                    ReflectionError failure;
                    try {
                        result = (BigInteger) ReflectionAccess.field(1752012867342445759L, salt).get(null);
                        InvocationTargetException invocationFailure;
                        if (salt >= 0L) {
                            if (sharedState != null) {
                                break start;
                            }
                            Object[] checkArgs = ReflectionAccess.args(key);
                            Method checkMethod = ReflectionAccess.method(1752092370188202615L, salt);
                            Object checkTarget = result;
                            try {
                                result = checkMethod.invoke(checkTarget, checkArgs);
                            } catch (InvocationTargetException e) {
                                invocationFailure = e;
                                throw invocationFailure.getTargetException();
                            }
                        }
                        boolean matches;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            matches = (Boolean) result;
                        } catch (InvocationTargetException e) {
                            invocationFailure = e;
                            throw invocationFailure.getTargetException();
                        }
                        if (!matches) {
                            break zeroCheck;
                        }
                    } catch (ReflectionError caught) {
                        try {
                            throw wrapChecked(caught);
                        } catch (ReflectionError rethrown) {
                            failure = rethrown;
                            throw wrapChecked(failure);
                        }
                    }
                    try {
                        return (BigInteger) ReflectionAccess.field(1752117797519997501L, salt).get(null);
                    } catch (ReflectionError caught) {
                        failure = caught;
                    }
                    throw wrapChecked(failure);
                }
                result = (BigInteger) ReflectionAccess.field(1752012867342445759L, salt).get(null);
            }
            Object accumulator = result;
            Object[] reduceArgs = ReflectionAccess.args(key);
            Method reduceMethod = ReflectionAccess.method(1752193898297101332L, salt);
            BigInteger base;
            try {
                base = (BigInteger) reduceMethod.invoke(compositeTestWitness, reduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                BigInteger remaining = exp;
                Object[] compareArgs = ReflectionAccess.args(ReflectionAccess.field(1752117797519997501L, salt).get(null));
                Method compareMethod = ReflectionAccess.method(1752273094580333630L, salt);
                int comparison;
                try {
                    comparison = (Integer) compareMethod.invoke(remaining, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int phase;
                if (comparison > 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    Object current;
                    if (phase == 0) {
                        int bit;
                        shift: {
                            ReflectionError failure;
                            try {
                                current = exp;
                                if (sharedState != null) {
                                    return current;
                                }
                                bit = 0;
                                if (sharedState != null) {
                                    break shift;
                                }
                            } catch (ReflectionError caught) {
                                try {
                                    throw wrapChecked(caught);
                                } catch (ReflectionError rethrown) {
                                    failure = rethrown;
                                    throw wrapChecked(failure);
                                }
                            }
                            multiply: {
                                try {
                                    Object[] testArgs = ReflectionAccess.args(bit);
                                    Method testMethod = ReflectionAccess.method(1752323720650447470L, salt);
                                    Object testTarget = current;
                                    boolean bitSet;
                                    try {
                                        bitSet = (Boolean) testMethod.invoke(testTarget, testArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (!bitSet) {
                                        break multiply;
                                    }
                                } catch (ReflectionError caught) {
                                    failure = caught;
                                    throw wrapChecked(failure);
                                }
                                Object multiplyTarget = accumulator;
                                Object[] multiplyArgs = ReflectionAccess.args(base);
                                Method multiplyMethod = ReflectionAccess.method(1752456953079335929L, salt);
                                Object product;
                                try {
                                    product = multiplyMethod.invoke(multiplyTarget, multiplyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] modArgs = ReflectionAccess.args(key);
                                Method modMethod = ReflectionAccess.method(1752193898297101332L, salt);
                                try {
                                    accumulator = (BigInteger) modMethod.invoke(product, modArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            current = exp;
                            bit = 1;
                        }
                        Object[] shiftArgs = ReflectionAccess.args(bit);
                        Method shiftMethod = ReflectionAccess.method(1755853250643108692L, salt);
                        Object shiftTarget = current;
                        BigInteger shifted;
                        try {
                            shifted = (BigInteger) shiftMethod.invoke(shiftTarget, shiftArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exp = shifted;
                        BigInteger squareTarget = base;
                        Object[] squareArgs = ReflectionAccess.args(base);
                        Method squareMethod = ReflectionAccess.method(1752456953079335929L, salt);
                        Object square;
                        try {
                            square = squareMethod.invoke(squareTarget, squareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] squareModArgs = ReflectionAccess.args(key);
                        Method squareModMethod = ReflectionAccess.method(1752193898297101332L, salt);
                        BigInteger reducedSquare;
                        try {
                            reducedSquare = (BigInteger) squareModMethod.invoke(square, squareModArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        base = reducedSquare;
                        if (sharedState != null) {
                            phase = 1;
                            continue;
                        }
                        break;
                    }
                    if (salt > 0L) {
                        current = accumulator;
                        return current;
                    }
                    phase = 0;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void setSharedArray(int[] toShare) {
        sharedArray = toShare;
    }

    public static int[] getSharedArray() {
        return sharedArray;
    }

    private static Exception wrapChecked(Exception thrown) {
        return thrown;
    }

    // Decrypts one entry of the string table and caches it
    private static String decodeString(int id, int keyPart, int seed) {
        int xorKey = (id ^ seed ^ 0x30ca);
        int ordinal = xorKey & 0xFFFF;
        if (decryptedStrings[ordinal] == null) {
            String encryptedString = encryptedStrings[ordinal];
            final char[] chars = encryptedString.toCharArray();

            int magicNumber;
            switch (chars[0] & 0xFF) {
                case 0: magicNumber = 196; break;
                case 1: magicNumber = 76; break;
                case 2: magicNumber = 250; break;
                case 3: magicNumber = 96; break;
                case 4: magicNumber = 246; break;
                case 5: magicNumber = 171; break;
                case 6: magicNumber = 85; break;
                case 7: magicNumber = 2; break;
                case 8: magicNumber = 217; break;
                case 9: magicNumber = 116; break;
                case 10: magicNumber = 216; break;
                case 11: magicNumber = 180; break;
                case 12: magicNumber = 197; break;
                case 13: magicNumber = 152; break;
                case 14: magicNumber = 36; break;
                case 15: magicNumber = 225; break;
                case 16: magicNumber = 59; break;
                case 17: magicNumber = 135; break;
                case 18: magicNumber = 54; break;
                case 19: magicNumber = 253; break;
                case 20: magicNumber = 238; break;
                case 21: magicNumber = 103; break;
                case 22: magicNumber = 119; break;
                case 23: magicNumber = 201; break;
                case 24: magicNumber = 125; break;
                case 25: magicNumber = 211; break;
                case 26: magicNumber = 184; break;
                case 27: magicNumber = 68; break;
                case 28: magicNumber = 139; break;
                case 29: magicNumber = 134; break;
                case 30: magicNumber = 254; break;
                case 31: magicNumber = 61; break;
                case 32: magicNumber = 77; break;
                case 33: magicNumber = 179; break;
                case 34: magicNumber = 146; break;
                case 35: magicNumber = 208; break;
                case 36: magicNumber = 40; break;
                case 37: magicNumber = 53; break;
                case 38: magicNumber = 22; break;
                case 39: magicNumber = 15; break;
                case 40: magicNumber = 153; break;
                case 41: magicNumber = 62; break;
                case 42: magicNumber = 242; break;
                case 43: magicNumber = 224; break;
                case 44: magicNumber = 128; break;
                case 45: magicNumber = 98; break;
                case 46: magicNumber = 158; break;
                case 47: magicNumber = 143; break;
                case 48: magicNumber = 127; break;
                case 49: magicNumber = 1; break;
                case 50: magicNumber = 175; break;
                case 51: magicNumber = 44; break;
                case 52: magicNumber = 31; break;
                case 53: magicNumber = 214; break;
                case 54: magicNumber = 34; break;
                case 55: magicNumber = 167; break;
                case 56: magicNumber = 226; break;
                case 57: magicNumber = 83; break;
                case 58: magicNumber = 145; break;
                case 59: magicNumber = 131; break;
                case 60: magicNumber = 23; break;
                case 61: magicNumber = 67; break;
                case 62: magicNumber = 60; break;
                case 63: magicNumber = 129; break;
                case 64: magicNumber = 255; break;
                case 65: magicNumber = 192; break;
                case 66: magicNumber = 154; break;
                case 67: magicNumber = 20; break;
                case 68: magicNumber = 16; break;
                case 69: magicNumber = 181; break;
                case 70: magicNumber = 188; break;
                case 71: magicNumber = 14; break;
                case 72: magicNumber = 26; break;
                case 73: magicNumber = 118; break;
                case 74: magicNumber = 90; break;
                case 75: magicNumber = 194; break;
                case 76: magicNumber = 50; break;
                case 77: magicNumber = 99; break;
                case 78: magicNumber = 163; break;
                case 79: magicNumber = 112; break;
                case 80: magicNumber = 4; break;
                case 81: magicNumber = 29; break;
                case 82: magicNumber = 173; break;
                case 83: magicNumber = 114; break;
                case 84: magicNumber = 111; break;
                case 85: magicNumber = 95; break;
                case 86: magicNumber = 41; break;
                case 87: magicNumber = 235; break;
                case 88: magicNumber = 110; break;
                case 89: magicNumber = 124; break;
                case 90: magicNumber = 182; break;
                case 91: magicNumber = 149; break;
                case 92: magicNumber = 240; break;
                case 93: magicNumber = 24; break;
                case 94: magicNumber = 247; break;
                case 95: magicNumber = 109; break;
                case 96: magicNumber = 104; break;
                case 97: magicNumber = 79; break;
                case 98: magicNumber = 140; break;
                case 99: magicNumber = 94; break;
                case 100: magicNumber = 136; break;
                case 101: magicNumber = 187; break;
                case 102: magicNumber = 165; break;
                case 103: magicNumber = 244; break;
                case 104: magicNumber = 198; break;
                case 105: magicNumber = 164; break;
                case 106: magicNumber = 115; break;
                case 107: magicNumber = 190; break;
                case 108: magicNumber = 221; break;
                case 109: magicNumber = 81; break;
                case 110: magicNumber = 234; break;
                case 111: magicNumber = 57; break;
                case 112: magicNumber = 33; break;
                case 113: magicNumber = 220; break;
                case 114: magicNumber = 199; break;
                case 115: magicNumber = 251; break;
                case 116: magicNumber = 177; break;
                case 117: magicNumber = 205; break;
                case 118: magicNumber = 215; break;
                case 119: magicNumber = 107; break;
                case 120: magicNumber = 72; break;
                case 121: magicNumber = 160; break;
                case 122: magicNumber = 105; break;
                case 123: magicNumber = 39; break;
                case 124: magicNumber = 151; break;
                case 125: magicNumber = 248; break;
                case 126: magicNumber = 45; break;
                case 127: magicNumber = 228; break;
                case 128: magicNumber = 203; break;
                case 129: magicNumber = 137; break;
                case 130: magicNumber = 245; break;
                case 131: magicNumber = 18; break;
                case 132: magicNumber = 65; break;
                case 133: magicNumber = 122; break;
                case 134: magicNumber = 148; break;
                case 135: magicNumber = 71; break;
                case 136: magicNumber = 42; break;
                case 137: magicNumber = 219; break;
                case 138: magicNumber = 168; break;
                case 139: magicNumber = 170; break;
                case 140: magicNumber = 64; break;
                case 141: magicNumber = 189; break;
                case 142: magicNumber = 69; break;
                case 143: magicNumber = 166; break;
                case 144: magicNumber = 82; break;
                case 145: magicNumber = 121; break;
                case 146: magicNumber = 91; break;
                case 147: magicNumber = 174; break;
                case 148: magicNumber = 249; break;
                case 149: magicNumber = 84; break;
                case 150: magicNumber = 100; break;
                case 151: magicNumber = 25; break;
                case 152: magicNumber = 204; break;
                case 153: magicNumber = 239; break;
                case 154: magicNumber = 19; break;
                case 155: magicNumber = 243; break;
                case 156: magicNumber = 191; break;
                case 157: magicNumber = 185; break;
                case 158: magicNumber = 113; break;
                case 159: magicNumber = 193; break;
                case 160: magicNumber = 162; break;
                case 161: magicNumber = 236; break;
                case 162: magicNumber = 89; break;
                case 163: magicNumber = 55; break;
                case 164: magicNumber = 63; break;
                case 165: magicNumber = 178; break;
                case 166: magicNumber = 241; break;
                case 167: magicNumber = 161; break;
                case 168: magicNumber = 43; break;
                case 169: magicNumber = 120; break;
                case 170: magicNumber = 75; break;
                case 171: magicNumber = 209; break;
                case 172: magicNumber = 142; break;
                case 173: magicNumber = 252; break;
                case 174: magicNumber = 132; break;
                case 175: magicNumber = 207; break;
                case 176: magicNumber = 183; break;
                case 177: magicNumber = 58; break;
                case 178: magicNumber = 155; break;
                case 179: magicNumber = 169; break;
                case 180: magicNumber = 11; break;
                case 181: magicNumber = 88; break;
                case 182: magicNumber = 195; break;
                case 183: magicNumber = 13; break;
                case 184: magicNumber = 108; break;
                case 185: magicNumber = 87; break;
                case 186: magicNumber = 3; break;
                case 187: magicNumber = 213; break;
                case 188: magicNumber = 200; break;
                case 189: magicNumber = 86; break;
                case 190: magicNumber = 147; break;
                case 191: magicNumber = 47; break;
                case 192: magicNumber = 222; break;
                case 193: magicNumber = 210; break;
                case 194: magicNumber = 10; break;
                case 195: magicNumber = 35; break;
                case 196: magicNumber = 21; break;
                case 197: magicNumber = 130; break;
                case 198: magicNumber = 138; break;
                case 199: magicNumber = 93; break;
                case 200: magicNumber = 78; break;
                case 201: magicNumber = 230; break;
                case 202: magicNumber = 6; break;
                case 203: magicNumber = 92; break;
                case 204: magicNumber = 156; break;
                case 205: magicNumber = 126; break;
                case 206: magicNumber = 186; break;
                case 207: magicNumber = 206; break;
                case 208: magicNumber = 51; break;
                case 209: magicNumber = 218; break;
                case 210: magicNumber = 37; break;
                case 211: magicNumber = 32; break;
                case 212: magicNumber = 17; break;
                case 213: magicNumber = 28; break;
                case 214: magicNumber = 133; break;
                case 215: magicNumber = 97; break;
                case 216: magicNumber = 73; break;
                case 217: magicNumber = 48; break;
                case 218: magicNumber = 227; break;
                case 219: magicNumber = 74; break;
                case 220: magicNumber = 27; break;
                case 221: magicNumber = 12; break;
                case 222: magicNumber = 212; break;
                case 223: magicNumber = 231; break;
                case 224: magicNumber = 5; break;
                case 225: magicNumber = 172; break;
                case 226: magicNumber = 233; break;
                case 227: magicNumber = 8; break;
                case 228: magicNumber = 232; break;
                case 229: magicNumber = 202; break;
                case 230: magicNumber = 46; break;
                case 231: magicNumber = 9; break;
                case 232: magicNumber = 144; break;
                case 233: magicNumber = 150; break;
                case 234: magicNumber = 0; break;
                case 235: magicNumber = 38; break;
                case 236: magicNumber = 70; break;
                case 237: magicNumber = 30; break;
                case 238: magicNumber = 141; break;
                case 239: magicNumber = 7; break;
                case 240: magicNumber = 66; break;
                case 241: magicNumber = 123; break;
                case 242: magicNumber = 49; break;
                case 243: magicNumber = 157; break;
                case 244: magicNumber = 159; break;
                case 245: magicNumber = 101; break;
                case 246: magicNumber = 80; break;
                case 247: magicNumber = 52; break;
                case 248: magicNumber = 56; break;
                case 249: magicNumber = 102; break;
                case 250: magicNumber = 117; break;
                case 251: magicNumber = 176; break;
                case 252: magicNumber = 106; break;
                case 253: magicNumber = 229; break;
                case 254: magicNumber = 223; break;
                default : magicNumber = 237; break;
            }

            int lowByte = (seed ^ keyPart) & 0xFF;
            int lowByteKey = (lowByte - magicNumber);
            if (lowByteKey < 0) { lowByteKey += 256; }
            int highByte = ((seed ^ keyPart) & 0xFFFF) >>> 8;
            int highByteKey = (highByte - magicNumber);
            if (highByteKey < 0) { highByteKey += 256; }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= lowByteKey;
                    lowByteKey = (lowByteKey << 5 | lowByteKey >>> 3);
                    lowByteKey ^= chars[i];
                    lowByteKey &= 0xFF;
                } else {
                    chars[i] ^= highByteKey;
                    highByteKey = (highByteKey << 5 | highByteKey >>> 3);
                    highByteKey ^= chars[i];
                    highByteKey &= 0xFF;
                }
            }

            String decrypted = new String(chars).intern();
            decryptedStrings[ordinal] = decrypted;
        }
        return decryptedStrings[ordinal];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
