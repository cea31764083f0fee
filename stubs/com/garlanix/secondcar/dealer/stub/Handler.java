/*
 * Plain stand-in for the dealer's servers (not the real service): one path's handler.
 */
package com.garlanix.secondcar.dealer.stub;

/**
 * Answers one path of the stand-in server. Throw {@link Reply.Failure} (for example through
 * {@link Req#requireUser()}) to answer with an error status.
 */
public interface Handler {
    Reply handle(Req req);
}
