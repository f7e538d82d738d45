/*
 * Wraps a codec class in a descriptor whose constructor is package-private, so only this package
 * can make one.
 */
package core;

public final class CodecInfo {
    public final CodecDescriptor descriptor;

    public CodecInfo(Class codecClass) {
        this.descriptor = new CodecDescriptor(codecClass);
    }

    public static final class CodecDescriptor {
        public final Class codecClass;

        CodecDescriptor(Class codecClass) {
            this.codecClass = codecClass;
        }
    }
}
