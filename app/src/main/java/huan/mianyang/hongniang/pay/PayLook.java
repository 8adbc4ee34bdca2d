/*
 * Declares an empty class with no fields or methods.
 */
package huan.mianyang.hongniang.pay;

public class PayLook {
}
