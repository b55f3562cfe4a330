/*
 * Plain field holder for expert registration data: string fields plus a samples array.
 */
package com.pelrerel.glasses.phone.entity;

public class RegisterExpert {

    public String access_token;
    public String capability,url, expert_id, expert_name, bot_id,auth_mode,expert_source,user_id,api_key;
    public String[] samples;
}
