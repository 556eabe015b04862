/*
 * Contract for a payment-result query: query takes any number of string arguments and returns a
 * QueryResult, declaring the I/O, key, signature, cipher and JSON exceptions an implementation may
 * throw instead of catching them.
 */
package com.torvovio.mixin.crypto;

import com.cynovia.project.QueryResult;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 *
 * 交易查询接口
 * <p>
 */
public abstract interface PayQuery {
    /**
     * The varargs signature also allows an empty argument list.
     */
    QueryResult query(String... params)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException;
}
