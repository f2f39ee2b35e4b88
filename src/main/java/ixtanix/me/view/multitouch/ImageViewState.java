package ixtanix.me.view.multitouch;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * Сохраняет параметры ImageView, такие как размер, центр и угол поворота.
 */
public class ImageViewState implements Serializable {

    private float scale;

    /**
     * The center is kept as two floats rather than a PointF because PointF is not Serializable,
     * and this class is.
     */
    private float centerX;

    private float centerY;

    private int orientation;

    private float rotation;

    /**
     * Конструктор класса.
     *
     * @param scale Коэффициент масштабирования
     * @param center Координаты центра
     */
    public ImageViewState(float scale, PointF center, int orientation, float rotation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
        this.rotation = rotation;
    }

    /**
     * Возвращает коэффициент масштабирования.
     *
     * @return Коэффициент масштабирования
     */
    public float getScale() {
        return this.scale;
    }

    /**
     * Возвращает координаты центра.
     *
     * @return Координаты центра
     */
    public PointF getCenter() {
        // A new PointF is built on every call, so a caller can change the returned point without
        // changing this state.
        return new PointF(this.centerX, this.centerY);
    }

    /**
     * Возвращает ориентацию изображения.
     *
     * @return Ориентация
     */
    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Возвращает угол поворота изображения.
     *
     * @return Угол поворота
     */
    public float getRotation() {
        return rotation;
    }
}
