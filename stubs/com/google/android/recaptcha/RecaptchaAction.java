/* Stands in for reCAPTCHA's RecaptchaAction; only its type is used. */
package com.google.android.recaptcha;

public class RecaptchaAction {
}
