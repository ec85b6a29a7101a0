/*
 * Implements RC4 over one key state: setKey runs the key schedule, then process XORs data in place
 * with the keystream. The i and j counters are saved after each call, so consecutive calls
 * continue the same stream. Subclasses supply their parameters through createKeyStream.
 */
package com.lanrobex.ooxml;

public abstract class Rc4Cipher implements CipherState {

	private Rc4KeyState keyState = new Rc4KeyState();

	protected Rc4Cipher() {}

	public abstract CipherParams createKeyStream();

	public final CipherParams getCipherParams() {
		return createKeyStream();
	}

	/**
	 * Permutes the 256-byte state with the key bytes, cycling through the first keyLength of them,
	 * so keyLength must be between 1 and key.length.
	 */
	protected final void setKey(byte[] key, int keyLength) {
		{
			byte[] state = this.keyState.state;
			for (int i = 0; i < 256; i++) {
				state[i] = (byte)i;
			}

			this.keyState.i = 0;
			this.keyState.j = 0;

			int keyIndex = 0;
			int index2 = 0;
			for (int i = 0; i < 256; i++){
				// State bytes are signed, but masking the sum with 0xFF still gives the correct
				// value modulo 256.
				index2 = (key[keyIndex] & 0xFF) + state[i] + index2;
				index2 &= 0xFF;			//Modulo 256

				//Swap
				byte b = state[i];
				state[i] = state[index2];
				state[index2] = b;

				keyIndex += 1;
				keyIndex %= keyLength;
			}
		}
	}

	private byte[] oneByteBuffer = new byte[1];

	@Override
	public final void skip(int v) {
		// Advances the keystream by v bytes by encrypting a scratch byte; zero or negative v does
		// nothing.
		for (; v > 0; v--)
			process(oneByteBuffer, 0, 1);
	}

	@Override
	public final void process(byte[] data, int offset, int length) {
		int i = this.keyState.i;
		int j = this.keyState.j;
		byte[] state = this.keyState.state;
		for (int k = 0; k < length; k++){
			i += 1;
			i &= 0xFF; //Modulo 256

			j = state[i] + j;
			j &= 0xFF; //Modulo 256

			//Swap
			byte b = state[i];
			state[i] = state[j];
			state[j] = b;

			int index = (state[i] + state[j]) & 0xFF;
			data[offset + k] = (byte)(data[offset + k] ^ state[index]);
		}
		this.keyState.i = i;
		this.keyState.j = j;
	}
}
