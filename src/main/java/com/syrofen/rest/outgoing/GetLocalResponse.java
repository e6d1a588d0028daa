/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.syrofen.rest.outgoing;

public class GetLocalResponse {
}
