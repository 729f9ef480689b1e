/* Stand-in for the native part of android-gif-drawable ("pl_droidsonroids_gif", whose shipped
 * builds are for Android only): the GIF decoder behind pl.droidsonroids.gif.GifInfoHandle, for the
 * JVM. It reads a GIF (file, file descriptor, bytes, direct buffer or stream), decodes every frame
 * (LZW, local and global colour tables, interlacing, transparency, disposal methods) into full
 * ARGB canvases up front, and plays them: renderFrame draws the next frame into the Bitmap
 * (Bitmap.setPixels) and answers its duration, or -1 once the loops are done (NETSCAPE2.0 loop
 * count, or the count set by setLoopCount; 0 loops forever). No decoder thread, surface or GL
 * texture: those calls do nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

/* GifError codes of the Java side */
#define ERR_OPEN_FAILED 101
#define ERR_READ_FAILED 102
#define ERR_NOT_GIF_FILE 103
#define ERR_NO_SCRN_DSCR 104
#define ERR_DATA_TOO_BIG 109
#define ERR_NOT_ENOUGH_MEM 109
#define ERR_WRONG_RECORD 107

typedef struct {
    int width, height, frames;
    jint *canvas;        /* frames * width * height ARGB */
    int *delays;         /* ms */
    int loopCount;       /* 0 = forever */
    int current;         /* index of the frame shown, -1 before the first */
    int loop;
    int completed;
    int opaque;
    float speed;
    long sourceLength;
    char *comment;
} Gif;

typedef struct {
    const unsigned char *p;
    size_t n, i;
} Reader;

static int rd(Reader *r) {
    return r->i < r->n ? r->p[r->i++] : -1;
}

static int rd16(Reader *r) {
    int a = rd(r), b = rd(r);
    return (a < 0 || b < 0) ? -1 : a | (b << 8);
}

/* Reads the data sub-blocks that follow into out (may be NULL to skip); returns the length or -1. */
static long sub_blocks(Reader *r, unsigned char **out) {
    size_t cap = 0, len = 0;
    unsigned char *buf = NULL;
    for (;;) {
        int size = rd(r);
        if (size < 0) { free(buf); return -1; }
        if (size == 0) break;
        if (r->i + size > r->n) { free(buf); return -1; }
        if (out) {
            if (len + size > cap) {
                cap = (len + size) * 2;
                buf = realloc(buf, cap);
            }
            memcpy(buf + len, r->p + r->i, size);
        }
        len += size;
        r->i += size;
    }
    if (out) *out = buf;
    return (long) len;
}

/* LZW decoding of one image's data into count colour indices. */
static int lzw(const unsigned char *data, long len, int minSize, unsigned char *out, long count) {
    static short prefix[4096];
    static unsigned char suffix[4096];
    static unsigned char stack[4097];
    int clear = 1 << minSize, end = clear + 1;
    int codeSize = minSize + 1, avail = clear + 2, old = -1, first = 0;
    long bits = 0, pos = 0, o = 0;
    int nbits = 0;
    if (minSize < 1 || minSize > 11) return -1;
    for (int i = 0; i < clear; i++) { prefix[i] = -1; suffix[i] = (unsigned char) i; }
    while (o < count) {
        while (nbits < codeSize) {
            if (pos >= len) return o > 0 ? 0 : -1;
            bits |= (long) data[pos++] << nbits;
            nbits += 8;
        }
        int code = (int) (bits & ((1 << codeSize) - 1));
        bits >>= codeSize;
        nbits -= codeSize;
        if (code == clear) {
            codeSize = minSize + 1;
            avail = clear + 2;
            old = -1;
            continue;
        }
        if (code == end) break;
        if (old == -1) {
            if (code >= clear) return -1;
            out[o++] = suffix[code];
            old = code;
            first = code;
            continue;
        }
        int in = code, sp = 0;
        if (code >= avail) {
            if (code > avail) return -1;
            stack[sp++] = (unsigned char) first;
            code = old;
        }
        while (code >= clear) {
            stack[sp++] = suffix[code];
            code = prefix[code];
            if (sp > 4096) return -1;
        }
        first = suffix[code];
        stack[sp++] = (unsigned char) first;
        if (avail < 4096) {
            prefix[avail] = (short) old;
            suffix[avail] = (unsigned char) first;
            avail++;
            if ((avail & ((1 << codeSize) - 1)) == 0 && avail < 4096) codeSize++;
        }
        old = in;
        while (sp > 0 && o < count) out[o++] = stack[--sp];
    }
    return 0;
}

static void gif_free(Gif *g) {
    if (!g) return;
    free(g->canvas);
    free(g->delays);
    free(g->comment);
    free(g);
}

/* Decodes the whole GIF; NULL with *err set when it cannot. */
static Gif *decode(const unsigned char *bytes, size_t n, int *err) {
    Reader r = {bytes, n, 0};
    if (n < 13 || memcmp(bytes, "GIF8", 4) != 0 || (bytes[4] != '7' && bytes[4] != '9') || bytes[5] != 'a') {
        *err = ERR_NOT_GIF_FILE;
        return NULL;
    }
    r.i = 6;
    Gif *g = calloc(1, sizeof(Gif));
    g->width = rd16(&r);
    g->height = rd16(&r);
    int packed = rd(&r);
    int bg = rd(&r);
    rd(&r);
    if (g->width <= 0 || g->height <= 0) { *err = ERR_NO_SCRN_DSCR; gif_free(g); return NULL; }
    if ((long) g->width * g->height > 4096L * 4096L) { *err = ERR_DATA_TOO_BIG; gif_free(g); return NULL; }
    (void) bg;
    jint global[256];
    int globalSize = 0;
    if (packed & 0x80) {
        globalSize = 1 << ((packed & 7) + 1);
        for (int i = 0; i < globalSize; i++) {
            int cr = rd(&r), cg = rd(&r), cb = rd(&r);
            if (cb < 0) { *err = ERR_READ_FAILED; gif_free(g); return NULL; }
            global[i] = (jint) (0xFF000000u | (cr << 16) | (cg << 8) | cb);
        }
    }
    long area = (long) g->width * g->height;
    jint *screen = calloc(area, sizeof(jint));
    jint *saved = calloc(area, sizeof(jint));
    int delay = 0, transparent = -1, disposal = 0, capacity = 0;
    g->loopCount = 0;
    g->opaque = 1;
    for (;;) {
        int block = rd(&r);
        if (block == 0x3B || block < 0) break;
        if (block == 0x21) {
            int label = rd(&r);
            if (label == 0xF9) {
                unsigned char *d = NULL;
                long len = sub_blocks(&r, &d);
                if (len >= 4) {
                    disposal = (d[0] >> 2) & 7;
                    transparent = (d[0] & 1) ? d[3] : -1;
                    delay = (d[1] | (d[2] << 8)) * 10;
                }
                free(d);
            } else if (label == 0xFF) {
                unsigned char *d = NULL;
                long len = sub_blocks(&r, &d);
                if (len >= 14 && memcmp(d, "NETSCAPE2.0", 11) == 0 && d[11] == 1) g->loopCount = d[12] | (d[13] << 8);
                free(d);
            } else if (label == 0xFE) {
                unsigned char *d = NULL;
                long len = sub_blocks(&r, &d);
                if (len > 0 && !g->comment) {
                    g->comment = malloc(len + 1);
                    memcpy(g->comment, d, len);
                    g->comment[len] = 0;
                }
                free(d);
            } else if (sub_blocks(&r, NULL) < 0) {
                break;
            }
            continue;
        }
        if (block != 0x2C) { *err = ERR_WRONG_RECORD; break; }
        int left = rd16(&r), top = rd16(&r), w = rd16(&r), h = rd16(&r), p = rd(&r);
        if (p < 0) break;
        jint local[256];
        jint *colours = global;
        int colourCount = globalSize;
        if (p & 0x80) {
            colourCount = 1 << ((p & 7) + 1);
            for (int i = 0; i < colourCount; i++) {
                int cr = rd(&r), cg = rd(&r), cb = rd(&r);
                local[i] = (jint) (0xFF000000u | (cr << 16) | (cg << 8) | cb);
            }
            colours = local;
        }
        int minSize = rd(&r);
        unsigned char *data = NULL;
        long len = sub_blocks(&r, &data);
        if (len < 0 || w <= 0 || h <= 0) { free(data); break; }
        unsigned char *pix = calloc((long) w * h, 1);
        lzw(data, len, minSize, pix, (long) w * h);
        free(data);
        if (disposal == 3) memcpy(saved, screen, area * sizeof(jint));
        /* draw the frame, de-interlacing rows when needed */
        static const int start[] = {0, 4, 2, 1}, step[] = {8, 8, 4, 2};
        int row = 0, pass = 0;
        for (int y = 0; y < h; y++) {
            int line = y;
            if (p & 0x40) {
                while (row >= h && pass < 3) { pass++; row = start[pass]; }
                line = row;
                row += step[pass];
            }
            int sy = top + line;
            if (sy < 0 || sy >= g->height) continue;
            for (int x = 0; x < w; x++) {
                int sx = left + x, c = pix[(long) y * w + x];
                if (sx < 0 || sx >= g->width || c == transparent || c >= colourCount) continue;
                screen[(long) sy * g->width + sx] = colours[c];
            }
        }
        free(pix);
        if (transparent >= 0 || left > 0 || top > 0 || w < g->width || h < g->height) g->opaque = 0;
        if (g->frames == capacity) {
            capacity = capacity ? capacity * 2 : 4;
            g->canvas = realloc(g->canvas, capacity * area * sizeof(jint));
            g->delays = realloc(g->delays, capacity * sizeof(int));
            if (!g->canvas || !g->delays) { *err = ERR_NOT_ENOUGH_MEM; break; }
        }
        memcpy(g->canvas + g->frames * area, screen, area * sizeof(jint));
        g->delays[g->frames] = delay > 10 ? delay : 100;
        g->frames++;
        /* disposal of this frame before the next one */
        if (disposal == 2) {
            for (int y = top; y < top + h && y < g->height; y++)
                for (int x = left; x < left + w && x < g->width; x++) screen[(long) y * g->width + x] = 0;
        } else if (disposal == 3) {
            memcpy(screen, saved, area * sizeof(jint));
        }
        delay = 0;
        transparent = -1;
        disposal = 0;
    }
    free(screen);
    free(saved);
    if (g->frames == 0) {
        if (!*err) *err = ERR_READ_FAILED;
        gif_free(g);
        return NULL;
    }
    g->current = -1;
    g->speed = 1;
    g->sourceLength = (long) n;
    *err = 0;
    return g;
}

static void throw_gif(JNIEnv *env, int code) {
    jclass cls = (*env)->FindClass(env, "pl/droidsonroids/gif/GifIOException");
    if (!cls) return;
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
    jobject e = (*env)->NewObject(env, cls, init, (jint) code, NULL);
    if (e) (*env)->Throw(env, (jthrowable) e);
}

static jlong open_bytes(JNIEnv *env, const unsigned char *bytes, size_t n) {
    int err = 0;
    Gif *g = decode(bytes, n, &err);
    if (!g) {
        throw_gif(env, err ? err : ERR_READ_FAILED);
        return 0;
    }
    return (jlong) (intptr_t) g;
}

static jlong open_fd(JNIEnv *env, int fd, long offset) {
    if (lseek(fd, offset, SEEK_SET) < 0) { throw_gif(env, ERR_OPEN_FAILED); return 0; }
    size_t cap = 65536, len = 0;
    unsigned char *buf = malloc(cap);
    ssize_t got;
    while ((got = read(fd, buf + len, cap - len)) > 0) {
        len += got;
        if (len == cap) buf = realloc(buf, cap *= 2);
    }
    jlong h = open_bytes(env, buf, len);
    free(buf);
    return h;
}

/* A recycled drawable's handle is 0: it reads as an empty, finished GIF. */
static Gif recycled = {.completed = 1};
#define GIF(h) ((h) ? (Gif *) (intptr_t) (h) : &recycled)
#define FN(name) Java_pl_droidsonroids_gif_GifInfoHandle_##name

JNIEXPORT jlong JNICALL FN(openFile)(JNIEnv *env, jclass cls, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (!f) { throw_gif(env, ERR_OPEN_FAILED); return 0; }
    jlong h = open_fd(env, fileno(f), 0);
    fclose(f);
    return h;
}

JNIEXPORT jlong JNICALL FN(openByteArray)(JNIEnv *env, jclass cls, jbyteArray bytes) {
    jsize n = (*env)->GetArrayLength(env, bytes);
    jbyte *b = (*env)->GetByteArrayElements(env, bytes, NULL);
    jlong h = open_bytes(env, (const unsigned char *) b, n);
    (*env)->ReleaseByteArrayElements(env, bytes, b, JNI_ABORT);
    return h;
}

JNIEXPORT jlong JNICALL FN(openDirectByteBuffer)(JNIEnv *env, jclass cls, jobject buffer) {
    void *p = (*env)->GetDirectBufferAddress(env, buffer);
    jlong n = (*env)->GetDirectBufferCapacity(env, buffer);
    if (!p || n < 0) { throw_gif(env, ERR_OPEN_FAILED); return 0; }
    return open_bytes(env, p, (size_t) n);
}

JNIEXPORT jlong JNICALL FN(openStream)(JNIEnv *env, jclass cls, jobject stream) {
    jclass sc = (*env)->GetObjectClass(env, stream);
    jmethodID readM = (*env)->GetMethodID(env, sc, "read", "([BII)I");
    jbyteArray chunk = (*env)->NewByteArray(env, 8192);
    size_t cap = 65536, len = 0;
    unsigned char *buf = malloc(cap);
    for (;;) {
        jint got = (*env)->CallIntMethod(env, stream, readM, chunk, 0, 8192);
        if ((*env)->ExceptionCheck(env)) { free(buf); return 0; }
        if (got <= 0) break;
        if (len + got > cap) buf = realloc(buf, cap = (len + got) * 2);
        (*env)->GetByteArrayRegion(env, chunk, 0, got, (jbyte *) buf + len);
        len += got;
    }
    jlong h = open_bytes(env, buf, len);
    free(buf);
    return h;
}

JNIEXPORT jint JNICALL FN(extractNativeFileDescriptor)(JNIEnv *env, jclass cls, jobject fdObj) {
    jclass fc = (*env)->GetObjectClass(env, fdObj);
    jfieldID f = (*env)->GetFieldID(env, fc, "fd", "I");
    if (!f) {
        (*env)->ExceptionClear(env);
        f = (*env)->GetFieldID(env, fc, "descriptor", "I");
    }
    if (!f) return -1;
    int fd = dup((*env)->GetIntField(env, fdObj, f));
    if (fd < 0) throw_gif(env, ERR_OPEN_FAILED);
    return fd;
}

JNIEXPORT jint JNICALL FN(createTempNativeFileDescriptor)(JNIEnv *env, jclass cls) {
    FILE *f = tmpfile();
    if (!f) { throw_gif(env, ERR_OPEN_FAILED); return -1; }
    return dup(fileno(f));
}

JNIEXPORT jlong JNICALL FN(openNativeFileDescriptor)(JNIEnv *env, jclass cls, jint fd, jlong offset) {
    jlong h = open_fd(env, fd, (long) offset);
    close(fd);
    return h;
}

/* Copies frame i into the bitmap. */
static void draw(JNIEnv *env, Gif *g, int i, jobject bitmap) {
    if (!bitmap) return;
    long area = (long) g->width * g->height;
    jintArray pixels = (*env)->NewIntArray(env, (jsize) area);
    (*env)->SetIntArrayRegion(env, pixels, 0, (jsize) area, g->canvas + i * area);
    jclass bc = (*env)->GetObjectClass(env, bitmap);
    jmethodID set = (*env)->GetMethodID(env, bc, "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, set, pixels, 0, g->width, 0, 0, g->width, g->height);
    (*env)->DeleteLocalRef(env, pixels);
}

static jlong duration(Gif *g, int i) {
    if (!g->frames) return -1;
    return (jlong) (g->delays[i] / (g->speed > 0 ? g->speed : 1));
}

JNIEXPORT jlong JNICALL FN(renderFrame)(JNIEnv *env, jclass cls, jlong h, jobject bitmap) {
    Gif *g = GIF(h);
    if (g->completed) return -1;
    int next = g->current + 1;
    if (next >= g->frames) {
        next = 0;
        g->loop++;
    }
    g->current = next;
    draw(env, g, next, bitmap);
    if (g->frames == 1 || (next == g->frames - 1 && g->loopCount > 0 && g->loop + 1 >= g->loopCount)) {
        g->completed = 1;
        return -1;
    }
    return duration(g, next);
}

JNIEXPORT void JNICALL FN(free)(JNIEnv *env, jclass cls, jlong h) {
    gif_free((Gif *) (intptr_t) h);
}

JNIEXPORT jboolean JNICALL FN(reset)(JNIEnv *env, jclass cls, jlong h) {
    Gif *g = GIF(h);
    g->current = -1;
    g->loop = 0;
    g->completed = 0;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL FN(setSpeedFactor)(JNIEnv *env, jclass cls, jlong h, jfloat factor) {
    GIF(h)->speed = factor;
}

JNIEXPORT jstring JNICALL FN(getComment)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->comment ? (*env)->NewStringUTF(env, GIF(h)->comment) : NULL;
}

JNIEXPORT jint JNICALL FN(getLoopCount)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->loopCount;
}

JNIEXPORT void JNICALL FN(setLoopCount)(JNIEnv *env, jclass cls, jlong h, jchar count) {
    GIF(h)->loopCount = count;
}

JNIEXPORT jlong JNICALL FN(getSourceLength)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->sourceLength;
}

JNIEXPORT jint JNICALL FN(getDuration)(JNIEnv *env, jclass cls, jlong h) {
    jint sum = 0;
    for (int i = 0; i < GIF(h)->frames; i++) sum += GIF(h)->delays[i];
    return sum;
}

JNIEXPORT jint JNICALL FN(getCurrentPosition)(JNIEnv *env, jclass cls, jlong h) {
    jint sum = 0;
    for (int i = 0; i < GIF(h)->current; i++) sum += GIF(h)->delays[i];
    return sum;
}

static void seek(JNIEnv *env, Gif *g, int frame, jobject bitmap) {
    if (!g->frames) return;
    if (frame < 0) frame = 0;
    if (frame >= g->frames) frame = g->frames - 1;
    g->current = frame;
    g->completed = 0;
    draw(env, g, frame, bitmap);
}

JNIEXPORT void JNICALL FN(seekToTime)(JNIEnv *env, jclass cls, jlong h, jint ms, jobject bitmap) {
    Gif *g = GIF(h);
    int frame = 0;
    for (jint t = g->frames ? g->delays[0] : 0; frame < g->frames - 1 && t <= ms; t += g->delays[++frame]) {
    }
    seek(env, g, frame, bitmap);
}

JNIEXPORT void JNICALL FN(seekToFrame)(JNIEnv *env, jclass cls, jlong h, jint frame, jobject bitmap) {
    seek(env, GIF(h), frame, bitmap);
}

JNIEXPORT void JNICALL FN(saveRemainder)(JNIEnv *env, jclass cls, jlong h) {
}

JNIEXPORT jlong JNICALL FN(restoreRemainder)(JNIEnv *env, jclass cls, jlong h) {
    return -1;
}

JNIEXPORT jlong JNICALL FN(getAllocationByteCount)(JNIEnv *env, jclass cls, jlong h) {
    return (jlong) GIF(h)->frames * GIF(h)->width * GIF(h)->height * 4;
}

JNIEXPORT jlong JNICALL FN(getMetadataByteCount)(JNIEnv *env, jclass cls, jlong h) {
    return (jlong) sizeof(Gif) + GIF(h)->frames * sizeof(int);
}

JNIEXPORT jint JNICALL FN(getNativeErrorCode)(JNIEnv *env, jclass cls, jlong h) {
    return 0;
}

JNIEXPORT jint JNICALL FN(getCurrentFrameIndex)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->current < 0 ? 0 : GIF(h)->current;
}

JNIEXPORT jint JNICALL FN(getCurrentLoop)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->loop;
}

JNIEXPORT jboolean JNICALL FN(isAnimationCompleted)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->completed ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlongArray JNICALL FN(getSavedState)(JNIEnv *env, jclass cls, jlong h) {
    jlong state[3] = {GIF(h)->current, GIF(h)->loop, GIF(h)->completed};
    jlongArray a = (*env)->NewLongArray(env, 3);
    (*env)->SetLongArrayRegion(env, a, 0, 3, state);
    return a;
}

JNIEXPORT jint JNICALL FN(restoreSavedState)(JNIEnv *env, jclass cls, jlong h, jlongArray saved, jobject bitmap) {
    Gif *g = GIF(h);
    jlong state[3];
    if ((*env)->GetArrayLength(env, saved) != 3) return -1;
    (*env)->GetLongArrayRegion(env, saved, 0, 3, state);
    seek(env, g, (int) state[0], bitmap);
    g->loop = (int) state[1];
    g->completed = (int) state[2];
    return (jint) duration(g, g->current);
}

JNIEXPORT jint JNICALL FN(getFrameDuration)(JNIEnv *env, jclass cls, jlong h, jint i) {
    return i >= 0 && i < GIF(h)->frames ? GIF(h)->delays[i] : -1;
}

JNIEXPORT void JNICALL FN(setOptions)(JNIEnv *env, jclass cls, jlong h, jchar sampleSize, jboolean opaque) {
    if (opaque) GIF(h)->opaque = 1;
}

JNIEXPORT jint JNICALL FN(getWidth)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->width;
}

JNIEXPORT jint JNICALL FN(getHeight)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->height;
}

JNIEXPORT jint JNICALL FN(getNumberOfFrames)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->frames;
}

JNIEXPORT jboolean JNICALL FN(isOpaque)(JNIEnv *env, jclass cls, jlong h) {
    return GIF(h)->opaque ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL FN(postUnbindSurface)(JNIEnv *env, jclass cls, jlong h) {
}

JNIEXPORT void JNICALL FN(bindSurface)(JNIEnv *env, jclass cls, jlong h, jobject surface, jlongArray state) {
}

JNIEXPORT void JNICALL FN(startDecoderThread)(JNIEnv *env, jclass cls, jlong h) {
}

JNIEXPORT void JNICALL FN(stopDecoderThread)(JNIEnv *env, jclass cls, jlong h) {
}

JNIEXPORT void JNICALL FN(glTexImage2D)(JNIEnv *env, jclass cls, jlong h, jint target, jint level) {
}

JNIEXPORT void JNICALL FN(glTexSubImage2D)(JNIEnv *env, jclass cls, jlong h, jint target, jint level) {
}

JNIEXPORT void JNICALL FN(seekToFrameGL)(JNIEnv *env, jclass cls, jlong h, jint frame) {
}

JNIEXPORT void JNICALL FN(initTexImageDescriptor)(JNIEnv *env, jclass cls, jlong h) {
}
