/*
 * Unchecked exception type declaring no fields, constructors or methods.
 */
package com.syrofen.megobase.handler;

public final class MegoBaseException extends RuntimeException
{
}
