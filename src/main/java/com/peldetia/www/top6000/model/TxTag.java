/*
 * Holds one image tag and its integer confidence.
 */
package com.peldetia.www.top6000.model;

/**
 * An image tag and its confidence; ordered by confidence, highest first.
 */
public class TxTag implements Comparable<TxTag> {
    private String tag_name;
    private int tag_confidence;

    public String getTag_name() {
        return tag_name;
    }

    public int getTag_confidence() {
        return tag_confidence;
    }

    @Override
    public int compareTo(TxTag o) {
        // The reversed subtraction sorts in descending order: with 90 and 60, 60 minus 90 is
        // negative, so 90 comes first.
        return o.tag_confidence - tag_confidence;
    }
}
