/*
 * Keeps one process-wide instance holding an optional token. release drops the token and calls
 * System.gc, and does nothing when no token is held.
 */
package com.lanrobex.ooxml;

public final class SingletonCache
{
	public static SingletonCache getInstance()
	{
		return instance;
	}

	final static class Token
	{
	};

	private Token token;

	private SingletonCache()
	{
	}

	public synchronized void release()
	{
		if (this.token == null)
		{
			return;
		}
		else
		{
			this.token = null;
			System.gc();
		}
	}

	private final static SingletonCache instance = new SingletonCache();
}
