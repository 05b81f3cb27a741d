// Stand-in for the Google Play billing helper's listener for consuming several purchases at once.
package com.game.billing.label;

public interface ConsumeMultiFinishedListener
{
}
