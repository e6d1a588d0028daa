/*
 * Encrypts and decrypts strings through SharedEncryption. The key is built from hex text returned
 * by a native library, combined with two stored preferences. getValue decodes the native hex, and
 * setKey may splice in the stored zone key; encrypt and decrypt rebuild the key on every call.
 * encryptString first maps a zone id to a preference flag and encrypts only when that flag is "1".
 * When no usable key is built, the input comes back unchanged and a null input becomes an empty
 * string.
 */
package com.syrofen.encryption;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.security.GeneralSecurityException;

public  class Encrypter {
	static{
		// The native library must be loaded before getEKey can be called; this block runs once,
		// when the class is first used.
		System.loadLibrary("AESHelper");
	}
	
	/**
	 * With status "1" and a 16-character key, the result is the key's first 8 chars followed by
	 * the decoded native key's first 8. For example "ABCDEFGHIJKLMNOP" gives "ABCDEFGH" plus 8
	 * native chars. Any other case returns the whole decoded native key. keyStatus must be
	 * non-null.
	 */
	public static String setKey(String keyStatus,String key){
		String mkey=null;
		String sKey=getValue(getEKey());
		if(keyStatus.equals("1") && key.length() == 16)
		{
			mkey = key.substring(0, 8) + sKey.substring(0, 8);
		}
		else
			mkey=sKey;
		return mkey;
	}
	
	/**
	 * Turns each pair of hex digits into one char, e.g. "4142" becomes "AB". A trailing odd digit
	 * is skipped by the loop bound.
	 */
	private static String getValue(String eKey){

		StringBuilder sb = new StringBuilder();
		char[] hexData = eKey.toCharArray();
		for (int count = 0; count < hexData.length - 1; count += 2) {
			int firstDigit = Character.digit(hexData[count], 16);
			int lastDigit = Character.digit(hexData[count + 1], 16);
			int decimal = firstDigit * 16 + lastDigit;
			sb.append((char)decimal);
		}
		return sb.toString();
	}
	/**
	 * Each zone id selects its own preference flag. Unlisted ids return null rather than the
	 * input.
	 */
	public static String encryptString(Context ctx,String val,int zone_id){
		if(zone_id==1){
			return getEncryptedData(ctx, val, "unifiedencryptionkey");
		}
		else if(zone_id==5){
			return getEncryptedData(ctx, val, "megouserencryptionkey");
		}
		else if(zone_id==2){
			return getEncryptedData(ctx, val, "megoproencryptionkey");
		}
		else if(zone_id==9){
			return getEncryptedData(ctx, val, "megochatencryptionkey");
		}
		else if(zone_id==3){
			return getEncryptedData(ctx, val, "megoshopencryptionkey");
		}
		else if(zone_id==4){
			return getEncryptedData(ctx, val, "megocoinencryptionkey");
		}
		else if(zone_id==11){
			return getEncryptedData(ctx, val, "megobaseencryptionkey");
		}
		else if(zone_id==19){
			return getEncryptedData(ctx, val, "megoblogencryptionkey");
		}
		else if(zone_id==17){
			return getEncryptedData(ctx, val, "megocartencryptionkey");
		}
		else if(zone_id==18){
			return getEncryptedData(ctx, val, "megobookingencryptionkey");
		}
		else if(zone_id==8){
			return getEncryptedData(ctx, val, "megopushencryptionkey");
		}
		else if(zone_id==10){
			return getEncryptedData(ctx, val, "megosocialencryptionkey");
		}
		else if(zone_id==12){
			return getEncryptedData(ctx, val, "megoeventencryptionkey");
		}else
			return null;
	}
	private static String getEncryptedData(Context ctx,String val,String name){
		AuthorisedPreference preferences = new AuthorisedPreference(ctx);
		// Any flag value other than "1" returns val unencrypted.
		if((preferences.getString(name)).equals("1")){
			val=encrypt(ctx, val);
		}
		return val;
	}
	public static String encrypt(Context context,String value) {
		// on encryption failure the original value is returned
		String encrypted = value;
		AuthorisedPreference preferences = new AuthorisedPreference(context);
		String key = preferences.getString("mego_zone_key_status");
		String szkey = preferences.getString("mego_zone_key");
		String mkey = setKey(key, szkey);

		// A key of 2 chars or fewer skips encryption just like a null value does.
		if (mkey != null && mkey.length() > 2 && value != null)
			try {
				encrypted = SharedEncryption.encryptStack(mkey, value);
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
		else {
			if (value == null)
				encrypted = "";
			else
				encrypted = value;

		}
		return encrypted;
	}

	public static String decrypt(Context context,String value){
		AuthorisedPreference preferences = new AuthorisedPreference(context);
		String key = preferences.getString("mego_zone_key_status");
		String szkey = preferences.getString("mego_zone_key");
		String mkey = setKey(key, szkey);
		// on decryption failure the original value is returned
		String decrypted = value;
		if(mkey!=null && mkey.length()>2 && value!=null)
			try {
				// Any Exception is caught here, not only GeneralSecurityException, and nothing is
				// printed.
				decrypted=SharedEncryption.decryptStack(mkey, value);
			} catch (Exception e) {
			}
		else{
			if(value==null)
				decrypted="";
			else
				decrypted=value;

		}
		return decrypted;
	}

	/**
	 * Implemented in the AESHelper library. It returns hex text that getValue decodes.
	 */
	private static native String getEKey();

}
