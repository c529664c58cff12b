/* Stands in for reCAPTCHA's RecaptchaTasksClient: executeTask runs an action and gives its token task. */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task executeTask(RecaptchaAction action);
}
