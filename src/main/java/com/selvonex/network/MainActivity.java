package com.selvonex.network;

import android.app.Activity;

/*Base activity of every stage; receives the web service responses*/
public abstract class MainActivity extends Activity implements WebServiceInf{
}
