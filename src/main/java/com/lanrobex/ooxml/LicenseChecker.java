/*
 * Decides whether the running app may use licensed features, using a signed blob from LicenseData.
 * check verifies an RSA signature over a JSON payload, then copies the allowed package names and
 * feature values into the singleton. isLicensed and the feature getters only read what check
 * stored, so call check with a Context first.
 */
package com.lanrobex.ooxml;

import android.content.Context;

import com.lanrobex.sdk.LicenseData;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LicenseChecker {
	public static final LicenseChecker INSTANCE = new LicenseChecker();
	/**
	 * Once disable sets this flag, every later check returns at once with licensed false.
	 */
	private boolean licensed = false;
	private boolean failed = false;
	private List<String> packages = new ArrayList<String>();
	private long featuresWord = 0;
	private long featuresSpreadsheet = 0;
	private long featuresPresentation = 0;
	private long trademark = 1;

	private LicenseChecker() {
	}

	public void check(Context context) {
		if (failed) {
			licensed = false;
			return;
		}
		try {
			String packageName = context.getApplicationContext()
					.getPackageName();
			boolean packageOk = false;
			final byte[] data = LicenseData.data;
			if (data != null && data.length > 128) {
				// Verification runs only while no packages are stored, so once a payload supplies
				// names, later calls just re-test the package name. An expired payload or an empty
				// list leaves the list empty, and the blob is checked again on the next call.
				if (packages.size() == 0) {
					// The first 128 bytes are an RSA signature over the JSON payload that follows.
					final KeyFactory keyFactory = KeyFactory
							.getInstance("RSA");
					final PublicKey publicKey = keyFactory
							.generatePublic(new X509EncodedKeySpec(
									publicKeyBytes));
					final Signature sig = Signature.getInstance("SHA1withRSA");
					sig.initVerify(publicKey);
					sig.update(data, 128, data.length - 128);
					boolean good = sig.verify(data, 0, 128);
					if (good) {
						final long time = System.currentTimeMillis();
						String jsonString = new String(data, 128,
								data.length - 128, "UTF-8");
						final JSONObject json = new JSONObject(jsonString);
						if (json.getLong("license_version") == 1) {
							final long expireDate = json.getLong("expire_date");
							final long featuresWord = json
									.getLong("features_word");
							final long featuresSpreadsheet = json
									.getLong("features_spreadsheet");
							final long featuresPresentation = json
									.getLong("features_presentation");
							final long trademark = json.getLong("trademark");
							// An expire_date of 0 means no expiry. Otherwise it is compared with
							// System.currentTimeMillis, so it is read as milliseconds since the
							// epoch.
							if (expireDate == 0 || time < expireDate) {
								JSONArray arr = json.getJSONArray("packages");
								List<String> packages = new ArrayList<String>(
										arr.length());
								for (int i = 0; i < arr.length(); i++) {
									packages.add(arr.getString(i));
								}
								this.packages.addAll(packages);
								this.featuresWord = featuresWord;
								this.featuresSpreadsheet = featuresSpreadsheet;
								this.featuresPresentation = featuresPresentation;
								this.trademark = trademark;
							}
						}
					}
				}
				// Data of 128 bytes or fewer skips this, leaving packageOk false.
				packageOk = packages.contains(packageName);
			}
			licensed = packageOk;
		} catch (final Exception e) {
			// A missing JSON field, a bad key or a crypto failure all end here and disable the
			// checker for good.
			disable();
		}
	}

	void disable() {
		failed = true;
		licensed = false;
	}
	
	public boolean isLicensed() {
		return licensed;
	}
	
	public long getFeaturesWord() {
		return featuresWord;
	}
	
	public long getFeaturesSpreadsheet() {
		return featuresSpreadsheet;
	}
	
	public long getFeaturesPresentation() {
		return featuresPresentation;
	}
	
	public long getTrademark() {
		return trademark;
	}

	// X.509-encoded RSA public key (placeholder)
	private static final byte[] publicKeyBytes = { };
}
