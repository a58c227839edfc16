// Stand-in for the Tencent IM SDK's V2TIMCustomElem, written for this app: the bytes of a custom message.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
