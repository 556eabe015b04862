/*
 * A mutable holder that pairs a Glide ResourceEncoder and Key with a GlideResourceDecoder; it has
 * no behaviour.
 */
package com.cynovia.project;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceEncoder;

public final class GlideEncoderHolder
{

    public ResourceEncoder encoder;

    public GlideResourceDecoder decoder;

    public Key key;
}
