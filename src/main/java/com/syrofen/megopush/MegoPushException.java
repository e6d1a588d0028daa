/*
 * Message-less unchecked exception, thrown when MegoPushController initializes without a Context.
 */
package com.syrofen.megopush;

public final class MegoPushException extends RuntimeException
{
}
