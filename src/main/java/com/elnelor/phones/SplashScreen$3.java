package com.elnelor.phones;

import com.google.gson.reflect.TypeToken;
import com.elnelor.phones.modules.ResponseAppConfig;

import java.util.ArrayList;

class SplashScreen$3 extends TypeToken<ArrayList<ResponseAppConfig>> {
    public SplashScreen$3() {
    }
}
