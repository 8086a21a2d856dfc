// Stand-in for the FastBle Bluetooth LE library (not served here): a connection failure. The
// stand-in never connects, so it never raises one.
package com.clj.fastble.exception;

public class BleException extends Exception {
}
