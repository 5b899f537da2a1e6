// Stand-in for the device's hardware H.264 codec (MediaCodec) and MediaMuxer: JCodec's pure-Java
// encoder and MP4 muxer write the same kind of file. JCodec encodes at a constant quantiser, so the
// saver's bit rate is not used here.
package app.recorder;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;
import org.jcodec.scale.RgbToYuv420j;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Writes ARGB frames as an H.264 MP4 file at a fixed frame rate; an AAC track can be copied in. */
public final class VideoEncoder {
    public final int width;
    public final int height;
    public final int frameRate;
    private final SeekableByteChannel out;
    private final MP4Muxer muxer;
    private final MuxerTrack videoTrack;
    private final H264Encoder encoder = H264Encoder.createH264Encoder();
    private final Picture rgb;
    private final Picture yuv;
    private final ByteBuffer buffer;
    private final RgbToYuv420j converter = new RgbToYuv420j();
    private int frameCount;

    public VideoEncoder(String path, int width, int height, int frameRate, int keyIntervalSeconds) throws IOException {
        // H.264 4:2:0 has no odd sizes: an odd side loses its last pixel row or column
        this.width = width & ~1;
        this.height = height & ~1;
        this.frameRate = frameRate;
        out = NIOUtils.writableChannel(new File(path));
        muxer = MP4Muxer.createMP4MuxerToChannel(out);
        videoTrack = muxer.addVideoTrack(Codec.H264,
                VideoCodecMeta.createSimpleVideoCodecMeta(new Size(this.width, this.height), ColorSpace.YUV420J));
        encoder.setKeyInterval(Math.max(1, frameRate * keyIntervalSeconds));
        rgb = Picture.create(this.width, this.height, ColorSpace.RGB);
        yuv = Picture.create(this.width, this.height, ColorSpace.YUV420J);
        buffer = ByteBuffer.allocate(encoder.estimateBufferSize(yuv));
    }

    /** Encodes one frame given as {@link #width} x {@link #height} ARGB pixels (alpha ignored). */
    public void encodeFrame(int[] argb) throws IOException {
        byte[] data = rgb.getPlaneData(0);
        // JCodec keeps 8-bit samples shifted down by 128
        for (int i = 0, j = 0; i < width * height; i++) {
            int c = argb[i];
            data[j++] = (byte) (((c >> 16) & 0xff) - 128);
            data[j++] = (byte) (((c >> 8) & 0xff) - 128);
            data[j++] = (byte) ((c & 0xff) - 128);
        }
        converter.transform(rgb, yuv);
        buffer.clear();
        // Each frame is encoded and handed to the muxer before this returns, unlike MediaCodec,
        // whose encoded output comes back later through its output buffers.
        ByteBuffer frame = NIOUtils.clone(encoder.encodeFrame(yuv, buffer).getData());
        videoTrack.addFrame(Packet.createPacket(frame, frameCount, frameRate, 1, frameCount,
                Packet.FrameType.UNKNOWN, null));
        frameCount++;
    }

    /**
     * Copies the first sound track of the MP4/M4A file at {@code path} into the output, up to
     * {@code durationMs}. Throws when the file has no readable sound track; the video is untouched then.
     */
    public void addAudio(String path, long durationMs) throws IOException {
        SeekableByteChannel in = NIOUtils.readableChannel(new File(path));
        try {
            MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(in);
            AbstractMP4DemuxerTrack source = null;
            for (AbstractMP4DemuxerTrack track : demuxer.getTracks()) {
                if (source == null && track.getType() == MP4TrackType.SOUND) {
                    source = track;
                }
            }
            if (source == null || source.getSampleEntries().length == 0) {
                throw new IOException("no sound track in " + path);
            }
            // Everything is read before the output is touched, so a broken file adds nothing
            List<Packet> packets = new ArrayList<>();
            Packet packet;
            while ((packet = source.nextFrame()) != null && packet.getPtsD() * 1000 < durationMs) {
                packets.add(packet);
            }
            if (packets.isEmpty()) {
                throw new IOException("empty sound track in " + path);
            }
            MP4MuxerTrack audioTrack = muxer.addTrack(new MP4MuxerTrack(muxer.getNextTrackId(), MP4TrackType.SOUND));
            audioTrack.addSampleEntry(source.getSampleEntries()[0]);
            for (Packet p : packets) {
                audioTrack.addFrame(p);
            }
        } finally {
            in.close();
        }
    }

    /** Writes the file's index and closes it. */
    public void finish() throws IOException {
        try {
            muxer.finish();
        } finally {
            out.close();
        }
    }
}
