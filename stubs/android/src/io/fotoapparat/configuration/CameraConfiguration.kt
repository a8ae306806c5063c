// Stand-in for the Fotoapparat camera library's camera configuration.
package io.fotoapparat.configuration

/** How pictures are taken: the JPEG quality (0-100) files are saved with. */
class CameraConfiguration(val jpegQuality: Int = 90)
