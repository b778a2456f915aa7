/*
 * OutputStream that passes every write and flush to the wrapped FileOutputStream but ignores
 * close. Code that closes this wrapper therefore leaves the file stream open, and closing it is up
 * to whoever holds out.
 */
package app.datastore;

import app.checks.Checks;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SafeFileOutputStream extends OutputStream {
    public final FileOutputStream out;

    public SafeFileOutputStream(FileOutputStream fileOutputStream) {
        this.out = fileOutputStream;
    }

    @Override // java.io.OutputStream
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.out.flush();
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        this.out.write(i);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        // Null arrays are rejected here rather than passed to out.
        Checks.checkNotNullParameter(bArr, "b");
        this.out.write(bArr);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        Checks.checkNotNullParameter(bArr, "bytes");
        this.out.write(bArr, i, i2);
    }
}
