import java.io.IOException;
import java.io.Writer;

import javax.swing.JTextArea;

/**
 * Writer that appends text to a Swing text area. close and flush do nothing, so the writer stays
 * usable after close.
 */
public class TextAreaWriter extends Writer
{
   /**
    * This variable holds the reference to the JTextArea object
    * that you are writing to;
    */
   JTextArea logger;

   /**
    * This constructor simply sets the JTextArea object that we are
    * writing to to the 'logger' parameter.
    */
   public TextAreaWriter(JTextArea logger)
   {
       this.logger = logger;
   }

   /**
    * This is the method that actually performs the writing.
    */
   @Override
   public void write(char[] cbuf, int off, int len) throws IOException
   {
       //----Just append the text to the log.
       if (off >= 0 && len > 0)
           logger.append(new String(cbuf, off, len));
   }

   /**
    * Overriding from Writer.
    */
   @Override
   public void write(final String str, final int off, final int len) throws IOException
   {
       logger.append(str.substring(off, off + len));
   }

   @Override
   public void close()
   {
       //----Not much else we can do really.
   }

   @Override
   public void flush()
   {
       //----Not much else we can do really.
   }
}
