package com.selvonex.network;

/*All the base classes extend this interface to implement parse method*/
public interface WebServiceInf {

    /**
     * requestcode is the value the request task was built with, so one implementation can tell
     * responses from different endpoints apart.
     */
    public abstract void parseJsonResponse(String jsondata, int requestcode);/*This method is implemented by
                                                          subclass to parse response json*/
    public abstract String postLoginRequest(String username,String password,String token); // user name and password used for token
}
