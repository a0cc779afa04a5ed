package com.telmeno.core.support.functions.coin.bean;

/**
 * Answer of a coin operation (add / subtract coins). CoinManager sets {@link #setActualCoin} from the answer's
 * companion object (-1 when the server gives none).
 */
public class OperateCoinInfo {
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
